package s3;

/** Marks an iterator as read-only. */
public interface a_2 {
}
