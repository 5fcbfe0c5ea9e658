package com.alterel.InfinityJump.android.util;

/**
 * Stand-in for the store billing helper's inventory (the store can't run here): always empty.
 */
public class Inventory {
}
