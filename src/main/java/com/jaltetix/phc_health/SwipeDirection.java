package com.jaltetix.phc_health;

/**
 * Swipes the survey pager allows: all, none, right (forward only) or left (back only).
 */
public enum SwipeDirection {
    all, left, right, none
}
