package com.google.android.gms.common.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Games client (the sign-in service can't run here): it keeps the
 * achievements unlocked and the scores submitted through it.
 */
public class GoogleApiClient {
    public final List<String> unlocked = new ArrayList<String>();
    public final List<Long> scores = new ArrayList<Long>();
}
