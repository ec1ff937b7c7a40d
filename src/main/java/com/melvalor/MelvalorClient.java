/*
 * Client entry point whose only work is logging one message when the client side of the mod
 * starts.
 */
package com.melvalor;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MelvalorClient implements ClientModInitializer {
    public static final String MOD_ID = "melvalor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        LOGGER.info("Melvalor loaded - chest search is active.");
    }
}
