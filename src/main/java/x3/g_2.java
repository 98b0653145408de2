package x3;

/** Base of the sequence helpers. */
class g_2 {
}
