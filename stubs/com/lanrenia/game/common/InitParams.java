package com.lanrenia.game.common;

/** Stand-in for the ad SDK's init parameters, which the plug-in only passes around. */
public class InitParams {
}
