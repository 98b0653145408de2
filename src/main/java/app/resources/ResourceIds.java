/*
 * Pairs static integer arrays with named int positions into them, all static fields. Each constant
 * named Group_attr gives the position of one entry inside the array field named Group, so a caller
 * reads Group[Group_attr] to get that entry; the constant means nothing against any other array.
 * The int positions are compile-time constants, while the arrays are all assigned in the static
 * initializer at the end of the class. No methods exist; all use is reading fields, and the named
 * positions and the array order must change together.
 */
package app.resources;

/**
 * Styleable attribute arrays and the indices of their entries.
 */
public final class ResourceIds {
    /**
     * AppBarLayout has eight entries, so positions 0 through 7 cover all of it;
     * AppBarLayout[AppBarLayout_elevation] is AppBarLayout[3], which holds 2130903427. As in Chip
     * and MaterialButton, the names carrying android_ take the lowest positions, where the array
     * keeps its small values (here 16842964, 16843919 and 16844096) ahead of the values above two
     * billion.
     */
    public static final int AppBarLayout_android_background = 0;
    public static final int AppBarLayout_android_touchscreenBlocksFocus = 1;
    public static final int AppBarLayout_android_keyboardNavigationCluster = 2;
    /**
     * The value read here, 2130903427, sits at position 9 in MaterialButton, 1 in
     * NavigationBarView and 6 in SnackbarLayout, which is why each group has its own elevation
     * constant; a position taken from one group must not be used with another group's array.
     */
    public static final int AppBarLayout_elevation = 3;
    public static final int AppBarLayout_expanded = 4;
    public static final int AppBarLayout_liftOnScroll = 5;
    public static final int AppBarLayout_liftOnScrollTargetViewId = 6;
    public static final int AppBarLayout_statusBarForeground = 7;
    /**
     * AppBarLayout_Layout is a separate three-entry array, so these positions restart at 0 even
     * though the name shares the AppBarLayout prefix; AppBarLayout_Layout_layout_scrollFlags reads
     * AppBarLayout_Layout[1], not AppBarLayout[1].
     */
    public static final int AppBarLayout_Layout_layout_scrollEffect = 0;
    public static final int AppBarLayout_Layout_layout_scrollFlags = 1;
    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 2;
    /**
     * Badge holds twelve values and the constants 0 to 11 name each exactly once. Appending a
     * value to the Badge array leaves these numbers valid, but inserting one earlier shifts every
     * later entry by one, so each constant after the insertion point would then read its
     * neighbour's value.
     */
    public static final int Badge_backgroundColor = 0;
    public static final int Badge_badgeGravity = 1;
    public static final int Badge_badgeRadius = 2;
    public static final int Badge_badgeTextColor = 3;
    public static final int Badge_badgeWidePadding = 4;
    public static final int Badge_badgeWithTextRadius = 5;
    public static final int Badge_horizontalOffset = 6;
    public static final int Badge_horizontalOffsetWithText = 7;
    public static final int Badge_maxCharacterCount = 8;
    public static final int Badge_number = 9;
    public static final int Badge_verticalOffset = 10;
    public static final int Badge_verticalOffsetWithText = 11;
    /**
     * BottomNavigationView has two entries: position 0 is the small value 16843072 and position 1
     * is 2130903600.
     */
    public static final int BottomNavigationView_android_minHeight = 0;
    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 1;
    /**
     * BottomSheetBehavior_Layout has 22 entries but its constants stop at 20, so position 21
     * (2130904026) is reachable only by raw index. Positions 0 to 2 carry the android_ names on
     * the three small values 16843039, 16843040 and 16843840.
     */
    public static final int BottomSheetBehavior_Layout_android_maxWidth = 0;
    public static final int BottomSheetBehavior_Layout_android_maxHeight = 1;
    public static final int BottomSheetBehavior_Layout_android_elevation = 2;
    public static final int BottomSheetBehavior_Layout_backgroundTint = 3;
    public static final int BottomSheetBehavior_Layout_behavior_draggable = 4;
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 5;
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 6;
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 7;
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 8;
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 9;
    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 10;
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 11;
    public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 12;
    /**
     * Positions 13 to 19 hold the same seven values, in the same order, as the Insets array, so
     * Insets[k] equals BottomSheetBehavior_Layout[13 + k]; for k = 3 both read 2130903926. The two
     * are separate array objects, so writing into one does not change the other.
     */
    public static final int BottomSheetBehavior_Layout_marginLeftSystemWindowInsets = 13;
    public static final int BottomSheetBehavior_Layout_marginRightSystemWindowInsets = 14;
    public static final int BottomSheetBehavior_Layout_marginTopSystemWindowInsets = 15;
    public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 16;
    public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 17;
    public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 18;
    public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 19;
    /**
     * Position 20 holds 2130904018, the same value found at MaterialShape[0], SnackbarLayout[8]
     * and Chip[37]; because that value sits at a different position in each array, each group
     * needs its own shapeAppearance constant.
     */
    public static final int BottomSheetBehavior_Layout_shapeAppearance = 20;
    /**
     * This is the only named CardView position. CardView has thirteen entries and
     * CardView[CardView_cardElevation] is CardView[3], which is 2130903191; position 2
     * (2130903190) comes before it with no constant of its own.
     */
    public static final int CardView_cardElevation = 3;
    /**
     * Chip has 42 entries: seven small values at 0 to 6 under the android_ names, then 35 larger
     * ones. Its values rise strictly from 16842804 to 2130904212, so Chip_checkedIcon at 7 reads
     * 2130903216, the first of the larger values.
     */
    public static final int Chip_android_textAppearance = 0;
    public static final int Chip_android_textSize = 1;
    public static final int Chip_android_textColor = 2;
    public static final int Chip_android_ellipsize = 3;
    public static final int Chip_android_maxWidth = 4;
    public static final int Chip_android_text = 5;
    public static final int Chip_android_checkable = 6;
    public static final int Chip_checkedIcon = 7;
    public static final int Chip_checkedIconEnabled = 8;
    public static final int Chip_checkedIconTint = 9;
    public static final int Chip_checkedIconVisible = 10;
    public static final int Chip_chipBackgroundColor = 11;
    public static final int Chip_chipCornerRadius = 12;
    public static final int Chip_chipEndPadding = 13;
    public static final int Chip_chipIcon = 14;
    public static final int Chip_chipIconEnabled = 15;
    public static final int Chip_chipIconSize = 16;
    public static final int Chip_chipIconTint = 17;
    public static final int Chip_chipIconVisible = 18;
    public static final int Chip_chipMinHeight = 19;
    public static final int Chip_chipMinTouchTargetSize = 20;
    public static final int Chip_chipStartPadding = 21;
    public static final int Chip_chipStrokeColor = 22;
    public static final int Chip_chipStrokeWidth = 23;
    public static final int Chip_chipSurfaceColor = 24;
    public static final int Chip_closeIcon = 25;
    public static final int Chip_closeIconEnabled = 26;
    public static final int Chip_closeIconEndPadding = 27;
    public static final int Chip_closeIconSize = 28;
    public static final int Chip_closeIconStartPadding = 29;
    public static final int Chip_closeIconTint = 30;
    public static final int Chip_closeIconVisible = 31;
    /**
     * Chip_ensureMinTouchTargetSize reads Chip[32] = 2130903441; the same value also sits in
     * FloatingActionButton, at position 5 there, under no constant.
     */
    public static final int Chip_ensureMinTouchTargetSize = 32;
    public static final int Chip_hideMotionSpec = 33;
    public static final int Chip_iconEndPadding = 34;
    public static final int Chip_iconStartPadding = 35;
    public static final int Chip_rippleColor = 36;
    public static final int Chip_shapeAppearance = 37;
    /**
     * The positions jump from 37 to 39: Chip[38] holds 2130904026 and no constant names it, so the
     * 41 Chip constants are one fewer than Chip.length (42). Chip[39] = 2130904034 is also
     * ExtendedFloatingActionButton[4], read there as ExtendedFloatingActionButton_showMotionSpec.
     */
    public static final int Chip_showMotionSpec = 39;
    public static final int Chip_textEndPadding = 40;
    public static final int Chip_textStartPadding = 41;
    /**
     * ChipGroup has seven entries and all seven are named. ChipGroup_selectionRequired (4) and
     * ChipGroup_singleSelection (6) read 2130904015 and 2130904046, the values
     * MaterialButtonToggleGroup keeps at its positions 1 and 2.
     */
    public static final int ChipGroup_checkedChip = 0;
    public static final int ChipGroup_chipSpacing = 1;
    public static final int ChipGroup_chipSpacingHorizontal = 2;
    public static final int ChipGroup_chipSpacingVertical = 3;
    public static final int ChipGroup_selectionRequired = 4;
    public static final int ChipGroup_singleLine = 5;
    public static final int ChipGroup_singleSelection = 6;
    /**
     * ClockFaceView and ClockHandView are two- and three-entry arrays with each position named.
     * ClockHandView_materialCircleRadius reads ClockHandView[1] = 2130903772, which is also
     * RadialViewGroup[0].
     */
    public static final int ClockFaceView_clockFaceBackgroundColor = 0;
    public static final int ClockFaceView_clockNumberTextColor = 1;
    public static final int ClockHandView_clockHandColor = 0;
    public static final int ClockHandView_materialCircleRadius = 1;
    public static final int ClockHandView_selectorSize = 2;
    /**
     * ExtendedFloatingActionButton has six entries but its positions run 0, 2, 3, 4, 5: position 1
     * (2130903427) has no constant, so the array length equals the highest constant plus one, not
     * the count of constants. ExtendedFloatingActionButton_hideMotionSpec at 3 reads 2130903553,
     * the value Chip_hideMotionSpec finds at Chip[33].
     */
    public static final int ExtendedFloatingActionButton_collapsedSize = 0;
    public static final int ExtendedFloatingActionButton_extendMotionSpec = 2;
    public static final int ExtendedFloatingActionButton_hideMotionSpec = 3;
    public static final int ExtendedFloatingActionButton_showMotionSpec = 4;
    public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 5;
    /**
     * Both behaviour arrays start with 2130903132 and both use position 0 for autoHide; the
     * extended one adds 2130903133 at position 1 for autoShrink, while
     * FloatingActionButton_Behavior_Layout has only that single entry.
     */
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 0;
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 1;
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 0;
    /**
     * FlowLayout is a two-entry array with both positions named, reading 2130903617 and
     * 2130903716.
     */
    public static final int FlowLayout_itemSpacing = 0;
    public static final int FlowLayout_lineSpacing = 1;
    /**
     * ForegroundLinearLayout has three entries, all named; its two android_ names sit on the small
     * values 16843017 and 16843264, ahead of 2130903537 at position 2.
     */
    public static final int ForegroundLinearLayout_android_foreground = 0;
    public static final int ForegroundLinearLayout_android_foregroundGravity = 1;
    public static final int ForegroundLinearLayout_foregroundInsidePadding = 2;
    /**
     * MaterialAutoCompleteTextView has six entries, all named; 0 and 1 are the small values
     * 16843296 and 16843916, and positions 2 to 5 are the four consecutive values 2130904040 to
     * 2130904043.
     */
    public static final int MaterialAutoCompleteTextView_android_inputType = 0;
    public static final int MaterialAutoCompleteTextView_android_popupElevation = 1;
    public static final int MaterialAutoCompleteTextView_simpleItemLayout = 2;
    public static final int MaterialAutoCompleteTextView_simpleItemSelectedColor = 3;
    public static final int MaterialAutoCompleteTextView_simpleItemSelectedRippleColor = 4;
    public static final int MaterialAutoCompleteTextView_simpleItems = 5;
    /**
     * MaterialButton has 22 entries with the android_ names on positions 0 to 5.
     * MaterialButton_backgroundTint (6) reads 2130903120, the value BottomSheetBehavior_Layout
     * keeps at 3, SnackbarLayout at 4 and NavigationBarView at 0.
     */
    public static final int MaterialButton_android_background = 0;
    public static final int MaterialButton_android_insetLeft = 1;
    public static final int MaterialButton_android_insetRight = 2;
    public static final int MaterialButton_android_insetTop = 3;
    public static final int MaterialButton_android_insetBottom = 4;
    public static final int MaterialButton_android_checkable = 5;
    public static final int MaterialButton_backgroundTint = 6;
    public static final int MaterialButton_backgroundTintMode = 7;
    /**
     * MaterialButton_cornerRadius reads MaterialButton[8] = 2130903353, the one value inside the
     * ShapeAppearance run 2130903348 to 2130903358 that ShapeAppearance itself does not list.
     */
    public static final int MaterialButton_cornerRadius = 8;
    public static final int MaterialButton_elevation = 9;
    public static final int MaterialButton_icon = 10;
    public static final int MaterialButton_iconGravity = 11;
    public static final int MaterialButton_iconPadding = 12;
    public static final int MaterialButton_iconSize = 13;
    public static final int MaterialButton_iconTint = 14;
    public static final int MaterialButton_iconTintMode = 15;
    public static final int MaterialButton_rippleColor = 16;
    /**
     * The named positions skip 17 and 18: MaterialButton[17] = 2130904018 and MaterialButton[18] =
     * 2130904026 have no constants, so MaterialButton_strokeColor resumes at 19, which reads
     * 2130904088.
     */
    public static final int MaterialButton_strokeColor = 19;
    public static final int MaterialButton_strokeWidth = 20;
    public static final int MaterialButton_toggleCheckedStateOnClick = 21;
    /**
     * MaterialButtonToggleGroup is a three-entry array, fully named; it holds the same two
     * selection values as ChipGroup but at positions 1 and 2 instead of 4 and 6, so the two
     * groups' constants are not interchangeable.
     */
    public static final int MaterialButtonToggleGroup_checkedButton = 0;
    public static final int MaterialButtonToggleGroup_selectionRequired = 1;
    public static final int MaterialButtonToggleGroup_singleSelection = 2;
    /**
     * MaterialCalendar has ten entries and no constant for position 0 (16843277) or position 5
     * (2130903912). The day styles at 1 to 4 read the consecutive values 2130903380 to 2130903383,
     * rangeFillColor at 6 reads 2130903980, and the year styles at 7 to 9 read 2130904333 to
     * 2130904335.
     */
    public static final int MaterialCalendar_dayInvalidStyle = 1;
    public static final int MaterialCalendar_daySelectedStyle = 2;
    public static final int MaterialCalendar_dayStyle = 3;
    public static final int MaterialCalendar_dayTodayStyle = 4;
    public static final int MaterialCalendar_rangeFillColor = 6;
    public static final int MaterialCalendar_yearSelectedStyle = 7;
    public static final int MaterialCalendar_yearStyle = 8;
    public static final int MaterialCalendar_yearTodayStyle = 9;
    /**
     * MaterialCalendarItem's first four positions hold the same four small values that
     * MaterialButton keeps at 1 to 4, so MaterialCalendarItem_android_insetLeft is 0 here while
     * MaterialButton_android_insetLeft is 1.
     */
    public static final int MaterialCalendarItem_android_insetLeft = 0;
    public static final int MaterialCalendarItem_android_insetRight = 1;
    public static final int MaterialCalendarItem_android_insetTop = 2;
    public static final int MaterialCalendarItem_android_insetBottom = 3;
    public static final int MaterialCalendarItem_itemFillColor = 4;
    public static final int MaterialCalendarItem_itemShapeAppearance = 5;
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 6;
    public static final int MaterialCalendarItem_itemStrokeColor = 7;
    public static final int MaterialCalendarItem_itemStrokeWidth = 8;
    /**
     * MaterialCalendarItem_itemTextColor reads MaterialCalendarItem[9] = 2130903623, the value
     * NavigationBarView_itemTextColor finds at its position 11.
     */
    public static final int MaterialCalendarItem_itemTextColor = 9;
    /**
     * MaterialCardView_checkedIcon (2) reads 2130903216, the value Chip_checkedIcon reads at
     * Chip[7]; likewise MaterialCardView_checkedIconTint reads 2130903221 at 6, which Chip holds
     * at 9.
     */
    public static final int MaterialCardView_android_checkable = 0;
    public static final int MaterialCardView_cardForegroundColor = 1;
    public static final int MaterialCardView_checkedIcon = 2;
    public static final int MaterialCardView_checkedIconGravity = 3;
    public static final int MaterialCardView_checkedIconMargin = 4;
    public static final int MaterialCardView_checkedIconSize = 5;
    public static final int MaterialCardView_checkedIconTint = 6;
    public static final int MaterialCardView_rippleColor = 7;
    /**
     * MaterialCardView has thirteen entries; positions 8, 9 and 10 (2130904018, 2130904026 and
     * 2130904079) have no constants, so MaterialCardView_strokeColor is 11 rather than 8.
     */
    public static final int MaterialCardView_strokeColor = 11;
    public static final int MaterialCardView_strokeWidth = 12;
    /**
     * MaterialCheckBox has eleven entries; position 5 (2130903181) is unnamed, so
     * MaterialCheckBox_centerIfNoTextEnabled is 6. Position 10 holds 2130904300, which
     * MaterialRadioButton keeps at 1 and SwitchMaterial holds as its only entry.
     */
    public static final int MaterialCheckBox_android_button = 0;
    public static final int MaterialCheckBox_buttonCompat = 1;
    public static final int MaterialCheckBox_buttonIcon = 2;
    public static final int MaterialCheckBox_buttonIconTint = 3;
    public static final int MaterialCheckBox_buttonIconTintMode = 4;
    public static final int MaterialCheckBox_centerIfNoTextEnabled = 6;
    public static final int MaterialCheckBox_checkedState = 7;
    public static final int MaterialCheckBox_errorAccessibilityLabel = 8;
    public static final int MaterialCheckBox_errorShown = 9;
    public static final int MaterialCheckBox_useMaterialThemeColors = 10;
    /**
     * MaterialRadioButton is the two values 2130903181 and 2130904300; buttonTint at 0 reads the
     * same value that MaterialCheckBox leaves unnamed at its position 5.
     */
    public static final int MaterialRadioButton_buttonTint = 0;
    public static final int MaterialRadioButton_useMaterialThemeColors = 1;
    /**
     * MaterialShape holds just the two values 2130904018 and 2130904026. Other arrays carry the
     * same pair side by side at other positions, such as Chip at 37 and 38 and SnackbarLayout at 8
     * and 9, and each group uses its own constant to reach it.
     */
    public static final int MaterialShape_shapeAppearance = 0;
    public static final int MaterialShape_shapeAppearanceOverlay = 1;
    /**
     * MaterialTextAppearance and MaterialTextView both have three entries and agree at positions 1
     * and 2 (16844159 and 2130903715) but differ at 0 (16843958 against 16842804). A lineHeight
     * constant therefore reads the same value from either array, while position 0 does not.
     */
    public static final int MaterialTextAppearance_android_letterSpacing = 0;
    public static final int MaterialTextAppearance_android_lineHeight = 1;
    public static final int MaterialTextAppearance_lineHeight = 2;
    public static final int MaterialTextView_android_textAppearance = 0;
    public static final int MaterialTextView_android_lineHeight = 1;
    public static final int MaterialTextView_lineHeight = 2;
    /**
     * MaterialToolbar's five entries rise from 2130903735 to 2130904240 and each is named;
     * MaterialToolbar_navigationIconTint at 2 reads 2130903906, which BottomAppBar also lists.
     */
    public static final int MaterialToolbar_logoAdjustViewBounds = 0;
    public static final int MaterialToolbar_logoScaleType = 1;
    public static final int MaterialToolbar_navigationIconTint = 2;
    public static final int MaterialToolbar_subtitleCentered = 3;
    public static final int MaterialToolbar_titleCentered = 4;
    /**
     * NavigationBarActiveIndicator puts its three android_ names on 16843093, 16843097 and
     * 16843173, then marginHorizontal at 3 and shapeAppearance at 4 (2130904018); unlike
     * MaterialShape, this array does not carry the partner value 2130904026.
     */
    public static final int NavigationBarActiveIndicator_android_height = 0;
    public static final int NavigationBarActiveIndicator_android_width = 1;
    public static final int NavigationBarActiveIndicator_android_color = 2;
    public static final int NavigationBarActiveIndicator_marginHorizontal = 3;
    public static final int NavigationBarActiveIndicator_shapeAppearance = 4;
    /**
     * NavigationBarView has fourteen entries, all named 0 to 13. Its first two values, 2130903120
     * and 2130903427, are also BottomAppBar's values at positions 0 and 1.
     */
    public static final int NavigationBarView_backgroundTint = 0;
    public static final int NavigationBarView_elevation = 1;
    public static final int NavigationBarView_itemActiveIndicatorStyle = 2;
    public static final int NavigationBarView_itemBackground = 3;
    public static final int NavigationBarView_itemIconSize = 4;
    public static final int NavigationBarView_itemIconTint = 5;
    public static final int NavigationBarView_itemPaddingBottom = 6;
    public static final int NavigationBarView_itemPaddingTop = 7;
    public static final int NavigationBarView_itemRippleColor = 8;
    public static final int NavigationBarView_itemTextAppearanceActive = 9;
    public static final int NavigationBarView_itemTextAppearanceInactive = 10;
    public static final int NavigationBarView_itemTextColor = 11;
    public static final int NavigationBarView_labelVisibilityMode = 12;
    public static final int NavigationBarView_menu = 13;
    /**
     * RadialViewGroup and ScrollingViewBehavior_Layout are one-entry arrays, so 0 is their only
     * valid position; reading position 1 of either throws ArrayIndexOutOfBoundsException.
     */
    public static final int RadialViewGroup_materialCircleRadius = 0;
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 0;
    /**
     * ShapeAppearance has ten entries drawn from 2130903348 to 2130903358 without 2130903353, so
     * the five cornerFamily names take 0 to 4 and the five cornerSize names take 5 to 9;
     * ShapeAppearance_cornerSize at 5 reads 2130903354.
     */
    public static final int ShapeAppearance_cornerFamily = 0;
    public static final int ShapeAppearance_cornerFamilyBottomLeft = 1;
    public static final int ShapeAppearance_cornerFamilyBottomRight = 2;
    public static final int ShapeAppearance_cornerFamilyTopLeft = 3;
    public static final int ShapeAppearance_cornerFamilyTopRight = 4;
    public static final int ShapeAppearance_cornerSize = 5;
    public static final int ShapeAppearance_cornerSizeBottomLeft = 6;
    public static final int ShapeAppearance_cornerSizeBottomRight = 7;
    public static final int ShapeAppearance_cornerSizeTopLeft = 8;
    public static final int ShapeAppearance_cornerSizeTopRight = 9;
    /**
     * SnackbarLayout has ten entries, all named. Position 0 holds 16843039, the value that
     * BottomSheetBehavior_Layout and Chip name android_maxWidth at their positions 0 and 4.
     */
    public static final int SnackbarLayout_android_maxWidth = 0;
    public static final int SnackbarLayout_actionTextColorAlpha = 1;
    public static final int SnackbarLayout_animationMode = 2;
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 3;
    public static final int SnackbarLayout_backgroundTint = 4;
    public static final int SnackbarLayout_backgroundTintMode = 5;
    public static final int SnackbarLayout_elevation = 6;
    public static final int SnackbarLayout_maxActionInlineWidth = 7;
    public static final int SnackbarLayout_shapeAppearance = 8;
    public static final int SnackbarLayout_shapeAppearanceOverlay = 9;
    /**
     * TextAppearance has sixteen entries; the android_ names fill 0 to 10, and positions 11
     * (16844165), 13 (2130903534) and 15 (2130904207) have no constants.
     */
    public static final int TextAppearance_android_textSize = 0;
    public static final int TextAppearance_android_typeface = 1;
    public static final int TextAppearance_android_textStyle = 2;
    public static final int TextAppearance_android_textColor = 3;
    public static final int TextAppearance_android_textColorHint = 4;
    public static final int TextAppearance_android_textColorLink = 5;
    public static final int TextAppearance_android_shadowColor = 6;
    public static final int TextAppearance_android_shadowDx = 7;
    public static final int TextAppearance_android_shadowDy = 8;
    public static final int TextAppearance_android_shadowRadius = 9;
    public static final int TextAppearance_android_fontFamily = 10;
    /**
     * TextAppearance_fontFamily at 12 reads 2130903525, which AppCompatTextView holds at position
     * 16, and TextAppearance_textAllCaps at 14 reads 2130904152, found at AppCompatTextView[20].
     */
    public static final int TextAppearance_fontFamily = 12;
    public static final int TextAppearance_textAllCaps = 14;
    /**
     * TextInputEditText is the single value 2130904202, so its one constant is 0.
     */
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0;
    /**
     * TextInputLayout is the largest indexed array: 67 entries, seven small values at 0 to 6 under
     * the android_ names, then 60 larger ones. The box names at 7 to 17 read the eleven
     * consecutive values 2130903154 to 2130903164.
     */
    public static final int TextInputLayout_android_enabled = 0;
    public static final int TextInputLayout_android_textColorHint = 1;
    public static final int TextInputLayout_android_maxWidth = 2;
    public static final int TextInputLayout_android_minWidth = 3;
    public static final int TextInputLayout_android_hint = 4;
    public static final int TextInputLayout_android_maxEms = 5;
    public static final int TextInputLayout_android_minEms = 6;
    public static final int TextInputLayout_boxBackgroundColor = 7;
    public static final int TextInputLayout_boxBackgroundMode = 8;
    public static final int TextInputLayout_boxCollapsedPaddingTop = 9;
    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 10;
    public static final int TextInputLayout_boxCornerRadiusBottomStart = 11;
    public static final int TextInputLayout_boxCornerRadiusTopEnd = 12;
    public static final int TextInputLayout_boxCornerRadiusTopStart = 13;
    public static final int TextInputLayout_boxStrokeColor = 14;
    public static final int TextInputLayout_boxStrokeErrorColor = 15;
    public static final int TextInputLayout_boxStrokeWidth = 16;
    public static final int TextInputLayout_boxStrokeWidthFocused = 17;
    public static final int TextInputLayout_counterEnabled = 18;
    public static final int TextInputLayout_counterMaxLength = 19;
    public static final int TextInputLayout_counterOverflowTextAppearance = 20;
    public static final int TextInputLayout_counterOverflowTextColor = 21;
    public static final int TextInputLayout_counterTextAppearance = 22;
    public static final int TextInputLayout_counterTextColor = 23;
    public static final int TextInputLayout_endIconCheckable = 24;
    public static final int TextInputLayout_endIconContentDescription = 25;
    public static final int TextInputLayout_endIconDrawable = 26;
    public static final int TextInputLayout_endIconMode = 27;
    public static final int TextInputLayout_endIconTint = 28;
    public static final int TextInputLayout_endIconTintMode = 29;
    public static final int TextInputLayout_errorContentDescription = 30;
    public static final int TextInputLayout_errorEnabled = 31;
    public static final int TextInputLayout_errorIconDrawable = 32;
    public static final int TextInputLayout_errorIconTint = 33;
    public static final int TextInputLayout_errorIconTintMode = 34;
    public static final int TextInputLayout_errorTextAppearance = 35;
    public static final int TextInputLayout_errorTextColor = 36;
    public static final int TextInputLayout_expandedHintEnabled = 37;
    public static final int TextInputLayout_helperText = 38;
    public static final int TextInputLayout_helperTextEnabled = 39;
    public static final int TextInputLayout_helperTextTextAppearance = 40;
    public static final int TextInputLayout_helperTextTextColor = 41;
    public static final int TextInputLayout_hintAnimationEnabled = 42;
    public static final int TextInputLayout_hintEnabled = 43;
    public static final int TextInputLayout_hintTextAppearance = 44;
    public static final int TextInputLayout_hintTextColor = 45;
    public static final int TextInputLayout_passwordToggleContentDescription = 46;
    public static final int TextInputLayout_passwordToggleDrawable = 47;
    public static final int TextInputLayout_passwordToggleEnabled = 48;
    public static final int TextInputLayout_passwordToggleTint = 49;
    public static final int TextInputLayout_passwordToggleTintMode = 50;
    public static final int TextInputLayout_placeholderText = 51;
    public static final int TextInputLayout_placeholderTextAppearance = 52;
    public static final int TextInputLayout_placeholderTextColor = 53;
    public static final int TextInputLayout_prefixText = 54;
    public static final int TextInputLayout_prefixTextAppearance = 55;
    public static final int TextInputLayout_prefixTextColor = 56;
    /**
     * Positions 57 and 58 (2130904018 and 2130904026) are skipped, so
     * TextInputLayout_startIconCheckable resumes at 59 and reads 2130904071; the last entry, 66,
     * is named, so TextInputLayout.length is 67.
     */
    public static final int TextInputLayout_startIconCheckable = 59;
    public static final int TextInputLayout_startIconContentDescription = 60;
    public static final int TextInputLayout_startIconDrawable = 61;
    public static final int TextInputLayout_startIconTint = 62;
    public static final int TextInputLayout_startIconTintMode = 63;
    public static final int TextInputLayout_suffixText = 64;
    public static final int TextInputLayout_suffixTextAppearance = 65;
    public static final int TextInputLayout_suffixTextColor = 66;
    /**
     * ThemeEnforcement has three entries, all named; position 0 holds 16842804, the value
     * MaterialTextView, Chip, AppCompatTextView, AppCompatTextHelper and Tooltip also hold at
     * their position 0.
     */
    public static final int ThemeEnforcement_android_textAppearance = 0;
    public static final int ThemeEnforcement_enforceMaterialTheme = 1;
    public static final int ThemeEnforcement_enforceTextAppearance = 2;
    /**
     * These array fields are blank finals: each must be assigned exactly once in the static block
     * below or the class does not compile, so adding a field here means adding its assignment
     * there. Arrays with no index constants, such as this one or Constraint, are reachable only by
     * raw position or by iterating.
     */
    public static final int[] ActionBar;
    public static final int[] ActionBarLayout;
    public static final int[] ActionMenuItemView;
    public static final int[] ActionMenuView;
    public static final int[] ActionMode;
    public static final int[] ActivityChooserView;
    public static final int[] AlertDialog;
    public static final int[] AnimatedStateListDrawableCompat;
    public static final int[] AnimatedStateListDrawableItem;
    public static final int[] AnimatedStateListDrawableTransition;
    public static final int[] AppBarLayout;
    public static final int[] AppBarLayoutStates;
    public static final int[] AppBarLayout_Layout;
    public static final int[] AppCompatEmojiHelper;
    public static final int[] AppCompatImageView;
    public static final int[] AppCompatSeekBar;
    public static final int[] AppCompatTextHelper;
    public static final int[] AppCompatTextView;
    public static final int[] AppCompatTheme;
    public static final int[] Badge;
    public static final int[] BaseProgressIndicator;
    public static final int[] BottomAppBar;
    public static final int[] BottomNavigationView;
    public static final int[] BottomSheetBehavior_Layout;
    public static final int[] ButtonBarLayout;
    public static final int[] Capability;
    public static final int[] CardView;
    public static final int[] CheckedTextView;
    public static final int[] Chip;
    public static final int[] ChipGroup;
    public static final int[] CircularProgressIndicator;
    public static final int[] ClockFaceView;
    public static final int[] ClockHandView;
    public static final int[] CollapsingToolbarLayout;
    public static final int[] CollapsingToolbarLayout_Layout;
    public static final int[] ColorStateListItem;
    public static final int[] CompoundButton;
    public static final int[] Constraint;
    public static final int[] ConstraintLayout_Layout;
    public static final int[] ConstraintLayout_placeholder;
    public static final int[] ConstraintSet;
    public static final int[] CoordinatorLayout;
    public static final int[] CoordinatorLayout_Layout;
    public static final int[] CustomAttribute;
    public static final int[] DrawerArrowToggle;
    public static final int[] DrawerLayout;
    public static final int[] ExtendedFloatingActionButton;
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout;
    public static final int[] FloatingActionButton;
    public static final int[] FloatingActionButton_Behavior_Layout;
    public static final int[] FlowLayout;
    public static final int[] FontFamily;
    public static final int[] FontFamilyFont;
    public static final int[] ForegroundLinearLayout;
    public static final int[] Fragment;
    public static final int[] FragmentContainerView;
    public static final int[] GradientColor;
    public static final int[] GradientColorItem;
    public static final int[] ImageFilterView;
    public static final int[] Insets;
    public static final int[] KeyAttribute;
    public static final int[] KeyCycle;
    public static final int[] KeyPosition;
    public static final int[] KeyTimeCycle;
    public static final int[] KeyTrigger;
    public static final int[] Layout;
    public static final int[] LinearLayoutCompat;
    public static final int[] LinearLayoutCompat_Layout;
    public static final int[] LinearProgressIndicator;
    public static final int[] ListPopupWindow;
    public static final int[] MaterialAlertDialog;
    public static final int[] MaterialAlertDialogTheme;
    public static final int[] MaterialAutoCompleteTextView;
    public static final int[] MaterialButton;
    public static final int[] MaterialButtonToggleGroup;
    public static final int[] MaterialCalendar;
    public static final int[] MaterialCalendarItem;
    public static final int[] MaterialCardView;
    public static final int[] MaterialCheckBox;
    public static final int[] MaterialCheckBoxStates;
    public static final int[] MaterialDivider;
    public static final int[] MaterialRadioButton;
    public static final int[] MaterialShape;
    public static final int[] MaterialSwitch;
    public static final int[] MaterialTextAppearance;
    public static final int[] MaterialTextView;
    public static final int[] MaterialTimePicker;
    public static final int[] MaterialToolbar;
    public static final int[] MenuGroup;
    public static final int[] MenuItem;
    public static final int[] MenuView;
    public static final int[] MockView;
    public static final int[] Motion;
    public static final int[] MotionHelper;
    public static final int[] MotionLayout;
    public static final int[] MotionScene;
    public static final int[] MotionTelltales;
    public static final int[] NavigationBarActiveIndicator;
    public static final int[] NavigationBarView;
    public static final int[] NavigationRailView;
    public static final int[] NavigationView;
    public static final int[] OnClick;
    public static final int[] OnSwipe;
    public static final int[] PopupWindow;
    public static final int[] PopupWindowBackgroundState;
    public static final int[] PropertySet;
    public static final int[] RadialViewGroup;
    public static final int[] RangeSlider;
    public static final int[] RecycleListView;
    public static final int[] RecyclerView;
    public static final int[] ScrimInsetsFrameLayout;
    public static final int[] ScrollingViewBehavior_Layout;
    public static final int[] SearchView;
    public static final int[] ShapeAppearance;
    public static final int[] ShapeableImageView;
    public static final int[] Slider;
    public static final int[] Snackbar;
    public static final int[] SnackbarLayout;
    public static final int[] Spinner;
    public static final int[] State;
    public static final int[] StateListDrawable;
    public static final int[] StateListDrawableItem;
    public static final int[] StateSet;
    public static final int[] SwitchCompat;
    public static final int[] SwitchMaterial;
    public static final int[] TabItem;
    public static final int[] TabLayout;
    public static final int[] TextAppearance;
    public static final int[] TextInputEditText;
    public static final int[] TextInputLayout;
    public static final int[] ThemeEnforcement;
    public static final int[] Toolbar;
    public static final int[] Tooltip;
    public static final int[] Transform;
    public static final int[] Transition;
    public static final int[] Variant;
    public static final int[] View;
    public static final int[] ViewBackgroundHelper;
    public static final int[] ViewPager2;
    public static final int[] ViewStubCompat;

    static {
        // Runs once, when the class is initialized. Reading an int index constant does not start
        // it, because those compile-time constants are copied into the reading code; reading any
        // array field does. The copying also means code compiled against an old index keeps the
        // old number until recompiled. ActionBar's 29 values rise from 2130903111 to 2130904253
        // with no small value among them.
        ActionBar = new int[]{2130903111, 2130903118, 2130903119, 2130903331, 2130903332, 2130903333, 2130903334, 2130903335,
                2130903336, 2130903374, 2130903395, 2130903396, 2130903427, 2130903547, 2130903554, 2130903560,
                2130903561, 2130903565, 2130903584, 2130903606, 2130903734, 2130903907, 2130903962, 2130903971,
                2130903972, 2130904096, 2130904100, 2130904239, 2130904253};
        ActionBarLayout = new int[]{16842931};
        ActionMenuItemView = new int[]{16843071};
        // ActionMenuView and AppCompatEmojiHelper are zero-length arrays: length is 0, a loop over
        // them does nothing, and any index, even 0, throws ArrayIndexOutOfBoundsException.
        ActionMenuView = new int[0];
        // ActionMode shares its first two values, 2130903111 and 2130903118, with ActionBar's
        // positions 0 and 1, but its third value differs, so positions past 1 do not correspond
        // between the two arrays.
        ActionMode = new int[]{2130903111, 2130903118, 2130903267, 2130903547, 2130904100, 2130904253};
        ActivityChooserView = new int[]{2130903453, 2130903590};
        AlertDialog = new int[]{16842994, 2130903174, 2130903177, 2130903722, 2130903723, 2130903902, 2130904037, 2130904044};
        // AnimatedStateListDrawableCompat and StateListDrawable list the same six values in the
        // same order, yet each new int[] expression builds its own array, so the two fields refer
        // to distinct objects.
        AnimatedStateListDrawableCompat = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        AnimatedStateListDrawableItem = new int[]{16842960, 16843161};
        AnimatedStateListDrawableTransition = new int[]{16843161, 16843849, 16843850, 16843851};
        // The eight values here line up with AppBarLayout_android_background through
        // AppBarLayout_statusBarForeground at 0 to 7; reordering them would change what each of
        // those constants reads, with no error raised.
        AppBarLayout = new int[]{16842964, 16843919, 16844096, 2130903427, 2130903454, 2130903712, 2130903713, 2130904086};
        AppBarLayoutStates = new int[]{2130904077, 2130904078, 2130904082, 2130904083};
        AppBarLayout_Layout = new int[]{2130903708, 2130903709, 2130903710};
        AppCompatEmojiHelper = new int[0];
        AppCompatImageView = new int[]{16843033, 2130904067, 2130904237, 2130904238};
        AppCompatSeekBar = new int[]{16843074, 2130904233, 2130904234, 2130904235};
        AppCompatTextHelper = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // AppCompatTextView has 22 entries; its values 2130903105 to 2130903109 at positions 1 to
        // 5 form one consecutive run and 2130903408 to 2130903416 another, without 2130903412,
        // which DrawerArrowToggle holds at its position 4.
        AppCompatTextView = new int[]{16842804, 2130903105, 2130903106, 2130903107, 2130903108, 2130903109, 2130903408, 2130903409,
                2130903410, 2130903411, 2130903413, 2130903414, 2130903415, 2130903416, 2130903431, 2130903489,
                2130903525, 2130903534, 2130903632, 2130903715, 2130904152, 2130904207};
        // AppCompatTheme opens with two small values, 16842839 and 16842926, and no constants
        // index it, so its entries are addressed only by raw position.
        AppCompatTheme = new int[]{16842839, 16842926, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049,
                2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903056, 2130903058,
                2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066,
                2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074,
                2130903075, 2130903076, 2130903081, 2130903083, 2130903084, 2130903085, 2130903086, 2130903104,
                2130903147, 2130903166, 2130903167, 2130903168, 2130903169, 2130903170, 2130903179, 2130903180,
                2130903213, 2130903224, 2130903280, 2130903281, 2130903282, 2130903284, 2130903285, 2130903286,
                2130903287, 2130903305, 2130903307, 2130903318, 2130903346, 2130903392, 2130903393, 2130903394,
                2130903398, 2130903403, 2130903420, 2130903421, 2130903424, 2130903425, 2130903426, 2130903560,
                2130903578, 2130903718, 2130903719, 2130903720, 2130903721, 2130903724, 2130903725, 2130903726,
                2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903933, 2130903934,
                2130903935, 2130903961, 2130903963, 2130903979, 2130903981, 2130903982, 2130903983, 2130904009,
                2130904012, 2130904013, 2130904014, 2130904054, 2130904055, 2130904117, 2130904175, 2130904177,
                2130904178, 2130904179, 2130904181, 2130904182, 2130904183, 2130904184, 2130904195, 2130904196,
                2130904256, 2130904257, 2130904259, 2130904260, 2130904305, 2130904319, 2130904320, 2130904321,
                2130904322, 2130904323, 2130904324, 2130904325, 2130904326, 2130904327, 2130904328};
        // Badge's values 2130903122, 2130903123 and 2130903125 to 2130903127 sit at positions 1 to
        // 5, under Badge_badgeGravity through Badge_badgeWithTextRadius.
        Badge = new int[]{2130903112, 2130903122, 2130903123, 2130903125, 2130903126, 2130903127, 2130903562, 2130903563,
                2130903789, 2130903914, 2130904303, 2130904304};
        BaseProgressIndicator = new int[]{16843065, 2130903552, 2130903585, 2130903818, 2130904030, 2130904032, 2130904268, 2130904271,
                2130904276};
        BottomAppBar = new int[]{2130903120, 2130903427, 2130903473, 2130903474, 2130903475, 2130903476, 2130903477, 2130903478,
                2130903479, 2130903555, 2130903813, 2130903906, 2130903926, 2130903928, 2130903929, 2130903993};
        BottomNavigationView = new int[]{16843072, 2130903600};
        BottomSheetBehavior_Layout = new int[]{16843039, 16843040, 16843840, 2130903120, 2130903134, 2130903135, 2130903136, 2130903137,
                2130903138, 2130903140, 2130903141, 2130903142, 2130903540, 2130903741, 2130903742, 2130903743,
                2130903926, 2130903928, 2130903929, 2130903932, 2130904018, 2130904026};
        ButtonBarLayout = new int[]{2130903087};
        Capability = new int[]{2130903978, 2130904029};
        // CardView's positions 8 to 12 hold 2130903337, 2130903338, 2130903340, 2130903341 and
        // 2130903343, which ShapeableImageView keeps at 0, 1, 3, 4 and 6, with 2130903339 and
        // 2130903342 between them.
        CardView = new int[]{16843071, 16843072, 2130903190, 2130903191, 2130903192, 2130903194, 2130903195, 2130903196,
                2130903337, 2130903338, 2130903340, 2130903341, 2130903343};
        CheckedTextView = new int[]{16843016, 2130903210, 2130903211, 2130903212};
        Chip = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903216, 2130903217,
                2130903221, 2130903222, 2130903225, 2130903226, 2130903227, 2130903229, 2130903230, 2130903231,
                2130903232, 2130903233, 2130903234, 2130903235, 2130903240, 2130903241, 2130903242, 2130903244,
                2130903260, 2130903261, 2130903262, 2130903263, 2130903264, 2130903265, 2130903266, 2130903441,
                2130903553, 2130903566, 2130903570, 2130903996, 2130904018, 2130904026, 2130904034, 2130904197,
                2130904212};
        ChipGroup = new int[]{2130903215, 2130903236, 2130903237, 2130903238, 2130904015, 2130904045, 2130904046};
        CircularProgressIndicator = new int[]{2130903586, 2130903588, 2130903589};
        ClockFaceView = new int[]{2130903256, 2130903259};
        ClockHandView = new int[]{2130903257, 2130903772, 2130904016};
        CollapsingToolbarLayout = new int[]{2130903271, 2130903272, 2130903273, 2130903344, 2130903456, 2130903457, 2130903458, 2130903459,
                2130903460, 2130903461, 2130903462, 2130903463, 2130903472, 2130903536, 2130903792, 2130904004,
                2130904006, 2130904087, 2130904239, 2130904241, 2130904242, 2130904249, 2130904252, 2130904255};
        CollapsingToolbarLayout_Layout = new int[]{2130903646, 2130903647};
        ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130903088, 2130903628};
        CompoundButton = new int[]{16843015, 2130903171, 2130903181, 2130903182};
        // Constraint, ConstraintLayout_Layout, ConstraintSet and Layout share long runs from
        // 2130903648 upward, but each includes or omits different values (ConstraintSet lacks
        // 2130903666, which the other three keep), so a position in one does not carry over to
        // another.
        Constraint = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903093, 2130903094,
                2130903129, 2130903130, 2130903131, 2130903209, 2130903326, 2130903327, 2130903407, 2130903505,
                2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513,
                2130903514, 2130903515, 2130903516, 2130903517, 2130903519, 2130903520, 2130903521, 2130903522,
                2130903523, 2130903543, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653,
                2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661,
                2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669,
                2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677,
                2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685,
                2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693,
                2130903695, 2130903696, 2130903697, 2130903698, 2130903699, 2130903700, 2130903701, 2130903702,
                2130903703, 2130903706, 2130903711, 2130903868, 2130903869, 2130903941, 2130903948, 2130903954,
                2130903973, 2130903974, 2130903975, 2130904279, 2130904281, 2130904283, 2130904310};
        ConstraintLayout_Layout = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903129, 2130903130, 2130903131,
                2130903209, 2130903248, 2130903249, 2130903250, 2130903251, 2130903252, 2130903323, 2130903326,
                2130903327, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511,
                2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903519, 2130903520,
                2130903521, 2130903522, 2130903523, 2130903543, 2130903640, 2130903648, 2130903649, 2130903650,
                2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658,
                2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666,
                2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674,
                2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682,
                2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690,
                2130903691, 2130903692, 2130903693, 2130903695, 2130903696, 2130903697, 2130903698, 2130903699,
                2130903700, 2130903701, 2130903702, 2130903703, 2130903706, 2130903707, 2130903711};
        ConstraintLayout_placeholder = new int[]{2130903329, 2130903953};
        ConstraintSet = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130903093, 2130903094, 2130903129, 2130903130, 2130903131, 2130903209, 2130903322, 2130903326,
                2130903327, 2130903390, 2130903407, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509,
                2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517,
                2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903543, 2130903648, 2130903649,
                2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657,
                2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665,
                2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674,
                2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682,
                2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903690, 2130903691,
                2130903692, 2130903693, 2130903695, 2130903696, 2130903697, 2130903698, 2130903699, 2130903700,
                2130903701, 2130903702, 2130903703, 2130903706, 2130903711, 2130903868, 2130903869, 2130903941,
                2130903948, 2130903954, 2130903975, 2130904281, 2130904283};
        CoordinatorLayout = new int[]{2130903627, 2130904085};
        CoordinatorLayout_Layout = new int[]{16842931, 2130903643, 2130903644, 2130903645, 2130903694, 2130903704, 2130903705};
        CustomAttribute = new int[]{2130903102, 2130903368, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373, 2130903375,
                2130903376, 2130903377, 2130903815};
        DrawerArrowToggle = new int[]{2130903100, 2130903101, 2130903128, 2130903279, 2130903412, 2130903539, 2130904053, 2130904218};
        DrawerLayout = new int[]{2130903427};
        // The value 2130903427 at position 1 here is the one ExtendedFloatingActionButton entry
        // with no constant.
        ExtendedFloatingActionButton = new int[]{2130903270, 2130903427, 2130903464, 2130903553, 2130904034, 2130904039};
        ExtendedFloatingActionButton_Behavior_Layout = new int[]{2130903132, 2130903133};
        FloatingActionButton = new int[]{16842766, 2130903120, 2130903121, 2130903146, 2130903427, 2130903441, 2130903480, 2130903481,
                2130903553, 2130903564, 2130903791, 2130903969, 2130903996, 2130904018, 2130904026, 2130904034,
                2130904299};
        FloatingActionButton_Behavior_Layout = new int[]{2130903132};
        FlowLayout = new int[]{2130903617, 2130903716};
        FontFamily = new int[]{2130903526, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903532};
        FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903524, 2130903533, 2130903534, 2130903535,
                2130904288};
        ForegroundLinearLayout = new int[]{16843017, 16843264, 2130903537};
        Fragment = new int[]{16842755, 16842960, 16842961};
        FragmentContainerView = new int[]{16842755, 16842961};
        GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        GradientColorItem = new int[]{16843173, 16844052};
        ImageFilterView = new int[]{2130903090, 2130903143, 2130903165, 2130903345, 2130903365, 2130903579, 2130903580, 2130903581,
                2130903582, 2130903924, 2130903998, 2130903999, 2130904001, 2130904312};
        // Insets repeats BottomSheetBehavior_Layout's positions 13 to 19; NavigationRailView holds
        // two of these values, 2130903926 and 2130903932, at its positions 3 and 4.
        Insets = new int[]{2130903741, 2130903742, 2130903743, 2130903926, 2130903928, 2130903929, 2130903932};
        KeyAttribute = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130903367, 2130903538, 2130903868, 2130903870, 2130904279, 2130904281,
                2130904283};
        // KeyCycle and KeyTimeCycle each have 21 entries and share the first 16; in the last five,
        // KeyCycle runs 2130904314 to 2130904318 and KeyTimeCycle 2130904313 to 2130904317, so
        // position 16 reads 2130904314 in one and 2130904313 in the other.
        KeyCycle = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130903367, 2130903538, 2130903868, 2130903870, 2130904281, 2130904283, 2130904314,
                2130904315, 2130904316, 2130904317, 2130904318};
        KeyPosition = new int[]{2130903367, 2130903407, 2130903538, 2130903625, 2130903870, 2130903941, 2130903943, 2130903944,
                2130903945, 2130903946, 2130904047, 2130904281};
        KeyTimeCycle = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130903367, 2130903538, 2130903868, 2130903870, 2130904281, 2130904283, 2130904313,
                2130904314, 2130904315, 2130904316, 2130904317};
        KeyTrigger = new int[]{2130903538, 2130903870, 2130903871, 2130903872, 2130903916, 2130903918, 2130903919, 2130904285,
                2130904286, 2130904287, 2130904307, 2130904308, 2130904309};
        Layout = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130903129, 2130903130, 2130903131, 2130903209, 2130903326, 2130903327, 2130903543, 2130903648,
                2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656,
                2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664,
                2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672,
                2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680,
                2130903681, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689,
                2130903690, 2130903691, 2130903692, 2130903693, 2130903695, 2130903696, 2130903697, 2130903698,
                2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903706, 2130903711, 2130903790,
                2130903794, 2130903817, 2130903821};
        LinearLayoutCompat = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903396, 2130903401, 2130903795, 2130904033};
        LinearLayoutCompat_Layout = new int[]{16842931, 16842996, 16842997, 16843137};
        LinearProgressIndicator = new int[]{2130903583, 2130903587};
        ListPopupWindow = new int[]{16843436, 16843437};
        MaterialAlertDialog = new int[]{2130903113, 2130903114, 2130903115, 2130903116};
        MaterialAlertDialogTheme = new int[]{2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749};
        MaterialAutoCompleteTextView = new int[]{16843296, 16843916, 2130904040, 2130904041, 2130904042, 2130904043};
        MaterialButton = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903120, 2130903121, 2130903353,
                2130903427, 2130903565, 2130903567, 2130903568, 2130903569, 2130903571, 2130903572, 2130903996,
                2130904018, 2130904026, 2130904088, 2130904089, 2130904254};
        MaterialButtonToggleGroup = new int[]{2130903214, 2130904015, 2130904046};
        MaterialCalendar = new int[]{16843277, 2130903380, 2130903381, 2130903382, 2130903383, 2130903912, 2130903980, 2130904333,
                2130904334, 2130904335};
        MaterialCalendarItem = new int[]{16843191, 16843192, 16843193, 16843194, 2130903598, 2130903610, 2130903611, 2130903618,
                2130903619, 2130903623};
        MaterialCardView = new int[]{16843237, 2130903193, 2130903216, 2130903218, 2130903219, 2130903220, 2130903221, 2130903996,
                2130904018, 2130904026, 2130904079, 2130904088, 2130904089};
        MaterialCheckBox = new int[]{16843015, 2130903171, 2130903173, 2130903175, 2130903176, 2130903181, 2130903208, 2130903223,
                2130903443, 2130903449, 2130904300};
        MaterialCheckBoxStates = new int[]{2130904080, 2130904081};
        MaterialDivider = new int[]{2130903397, 2130903399, 2130903400, 2130903402, 2130903633};
        MaterialRadioButton = new int[]{2130903181, 2130904300};
        MaterialShape = new int[]{2130904018, 2130904026};
        MaterialSwitch = new int[]{2130904221, 2130904222, 2130904223, 2130904272, 2130904273, 2130904274};
        MaterialTextAppearance = new int[]{16843958, 16844159, 2130903715};
        MaterialTextView = new int[]{16842804, 16844159, 2130903715};
        MaterialTimePicker = new int[]{2130903258, 2130903626};
        MaterialToolbar = new int[]{2130903735, 2130903737, 2130903906, 2130904097, 2130904240};
        MenuGroup = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        MenuItem = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130903057, 2130903077, 2130903079, 2130903089, 2130903330,
                2130903571, 2130903572, 2130903915, 2130904031, 2130904262};
        MenuView = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903968, 2130904090};
        MockView = new int[]{2130903822, 2130903823, 2130903824, 2130903825, 2130903826, 2130903827};
        Motion = new int[]{2130903093, 2130903094, 2130903407, 2130903867, 2130903869, 2130903941, 2130903973, 2130903974,
                2130903975, 2130904281};
        MotionHelper = new int[]{2130903917, 2130903920};
        MotionLayout = new int[]{2130903097, 2130903366, 2130903640, 2130903828, 2130903868, 2130904035};
        MotionScene = new int[]{2130903384, 2130903641};
        MotionTelltales = new int[]{2130904149, 2130904150, 2130904151};
        NavigationBarActiveIndicator = new int[]{16843093, 16843097, 16843173, 2130903740, 2130904018};
        NavigationBarView = new int[]{2130903120, 2130903427, 2130903596, 2130903597, 2130903602, 2130903603, 2130903607, 2130903608,
                2130903609, 2130903621, 2130903622, 2130903623, 2130903631, 2130903812};
        NavigationRailView = new int[]{2130903546, 2130903605, 2130903814, 2130903926, 2130903932};
        NavigationView = new int[]{16842931, 16842964, 16842973, 16843039, 2130903149, 2130903399, 2130903400, 2130903418,
                2130903427, 2130903546, 2130903597, 2130903599, 2130903601, 2130903602, 2130903603, 2130903604,
                2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616,
                2130903620, 2130903623, 2130903624, 2130903812, 2130904018, 2130904026, 2130904091, 2130904092,
                2130904093, 2130904094, 2130904263};
        OnClick = new int[]{2130903255, 2130904147};
        OnSwipe = new int[]{2130903103, 2130903404, 2130903405, 2130903406, 2130903714, 2130903786, 2130903793, 2130903873,
                2130903910, 2130903922, 2130903997, 2130904062, 2130904063, 2130904064, 2130904065, 2130904066,
                2130904264, 2130904265, 2130904266};
        PopupWindow = new int[]{16843126, 16843465, 2130903923};
        PopupWindowBackgroundState = new int[]{2130904076};
        PropertySet = new int[]{16842972, 16843551, 2130903682, 2130903868, 2130904310};
        RadialViewGroup = new int[]{2130903772};
        RangeSlider = new int[]{2130903819, 2130904302};
        RecycleListView = new int[]{2130903925, 2130903931};
        RecyclerView = new int[]{16842948, 16842987, 16842993, 2130903482, 2130903483, 2130903484, 2130903485, 2130903486,
                2130903642, 2130903995, 2130904052, 2130904068};
        ScrimInsetsFrameLayout = new int[]{2130903591};
        ScrollingViewBehavior_Layout = new int[]{2130903139};
        SearchView = new int[]{16842970, 16843039, 16843296, 16843364, 2130903260, 2130903321, 2130903386, 2130903541,
                2130903573, 2130903639, 2130903976, 2130903977, 2130904007, 2130904008, 2130904095, 2130904104,
                2130904311};
        ShapeAppearance = new int[]{2130903348, 2130903349, 2130903350, 2130903351, 2130903352, 2130903354, 2130903355, 2130903356,
                2130903357, 2130903358};
        ShapeableImageView = new int[]{2130903337, 2130903338, 2130903339, 2130903340, 2130903341, 2130903342, 2130903343, 2130904018,
                2130904026, 2130904088, 2130904089};
        Slider = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903544, 2130903545, 2130903629, 2130903630,
                2130904219, 2130904220, 2130904224, 2130904225, 2130904226, 2130904230, 2130904231, 2130904232,
                2130904236, 2130904268, 2130904269, 2130904270, 2130904275};
        Snackbar = new int[]{2130904049, 2130904050, 2130904051};
        SnackbarLayout = new int[]{16843039, 2130903078, 2130903095, 2130903117, 2130903120, 2130903121, 2130903427, 2130903787,
                2130904018, 2130904026};
        Spinner = new int[]{16842930, 16843126, 16843131, 16843362, 2130903962};
        State = new int[]{16842960, 2130903328};
        StateListDrawable = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        StateListDrawableItem = new int[]{16843161};
        StateSet = new int[]{2130903387};
        SwitchCompat = new int[]{16843044, 16843045, 16843074, 2130904036, 2130904061, 2130904115, 2130904116, 2130904118,
                2130904227, 2130904228, 2130904229, 2130904267, 2130904277, 2130904278};
        SwitchMaterial = new int[]{2130904300};
        TabItem = new int[]{16842754, 16842994, 16843087};
        // TabLayout's 26 values all lie between 2130904119 and 2130904146, consecutive except that
        // 2130904141 and 2130904143 are not listed, so positions after 21 are offset from a plain
        // count up from 2130904119.
        TabLayout = new int[]{2130904119, 2130904120, 2130904121, 2130904122, 2130904123, 2130904124, 2130904125, 2130904126,
                2130904127, 2130904128, 2130904129, 2130904130, 2130904131, 2130904132, 2130904133, 2130904134,
                2130904135, 2130904136, 2130904137, 2130904138, 2130904139, 2130904140, 2130904142, 2130904144,
                2130904145, 2130904146};
        TextAppearance = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130903525, 2130903534, 2130904152, 2130904207};
        TextInputEditText = new int[]{2130904202};
        TextInputLayout = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903154, 2130903155,
                2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903163,
                2130903164, 2130903359, 2130903360, 2130903361, 2130903362, 2130903363, 2130903364, 2130903433,
                2130903434, 2130903435, 2130903436, 2130903437, 2130903438, 2130903444, 2130903445, 2130903446,
                2130903447, 2130903448, 2130903450, 2130903451, 2130903455, 2130903548, 2130903549, 2130903550,
                2130903551, 2130903556, 2130903557, 2130903558, 2130903559, 2130903936, 2130903937, 2130903938,
                2130903939, 2130903940, 2130903950, 2130903951, 2130903952, 2130903965, 2130903966, 2130903967,
                2130904018, 2130904026, 2130904071, 2130904072, 2130904073, 2130904074, 2130904075, 2130904101,
                2130904102, 2130904103};
        ThemeEnforcement = new int[]{16842804, 2130903439, 2130903440};
        Toolbar = new int[]{16842927, 16843072, 2130903172, 2130903268, 2130903269, 2130903331, 2130903332, 2130903333,
                2130903334, 2130903335, 2130903336, 2130903734, 2130903736, 2130903788, 2130903812, 2130903904,
                2130903905, 2130903962, 2130904096, 2130904098, 2130904099, 2130904239, 2130904243, 2130904244,
                2130904245, 2130904246, 2130904247, 2130904248, 2130904250, 2130904251};
        Tooltip = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903120};
        Transform = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130904279};
        Transition = new int[]{16842960, 2130903110, 2130903324, 2130903325, 2130903422, 2130903641, 2130903865, 2130903941,
                2130904069, 2130904280, 2130904282};
        // Variant holds 2130903328 at position 0, while State holds the same value at position 1
        // after 16842960.
        Variant = new int[]{2130903328, 2130903989, 2130903990, 2130903991, 2130903992};
        View = new int[]{16842752, 16842970, 2130903927, 2130903930, 2130904217};
        ViewBackgroundHelper = new int[]{16842964, 2130903120, 2130903121};
        ViewPager2 = new int[]{16842948};
        // ViewStubCompat is the last assignment; the order of assignments in this block does not
        // matter, because no array here is built from another field.
        ViewStubCompat = new int[]{16842960, 16842994, 16842995};
    }
}
