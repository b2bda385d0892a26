package com.Priverel.PartyHistoryMuseum.common;

/**
 * The culling distance of an AR screen; 50000 leaves the SDK's own.
 */
public interface RatioProvider {
    float getRatio();
}
