/*
 * Event type codes with stable integer values; fromValue maps an int back to its constant.
 */
package com.quareria.core;

public enum YFixedEventType
{
    None(0),
    Register(1),
    Login(2),

    CreateRole(3),
    LevelPass(4),
    GuideFinished(5),
    AchievementUnlock(6),
    Pay(7),
    Event(99);

    private final int value;

    YFixedEventType(int value) {
        this.value = value;
    }

    public int index() {
        return this.value;
    }

    /**
     * Searches every constant in turn; unknown codes fall back to None, so 8 or -1 yields None.
     */
    public static YFixedEventType fromValue(int type) {
        for(YFixedEventType t : YFixedEventType.values()) {
            if(t.index() == type) {
                return t;
            }
        }
        return YFixedEventType.None;
    }
}
