package com.android.business.entity.emap;

/**
 * A channel's point on the e-map.
 */
public class EMapChannelPoint extends EMapPoint {
}
