/*
 * Four play tiers; ScreenManager maps each to its own play location.
 */
package app.game;

public enum LevelTier {
    EASY,
    MEDIUM,
    HARD,
    NIGHTMARE
}
