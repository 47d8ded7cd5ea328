package app.game;

/** 游戏模式枚举 */
public enum GameMode {
    /** 标准模式 */
    CLASSIC,
    /** 挑战模式 */
    CHALLENGE,

}
