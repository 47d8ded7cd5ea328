package app.game;

/**
 * 难度枚举
 * 定义游戏的难度等级
 */
public enum Difficulty {

    /**
     * 新手难度
     * 游戏的起始难度等级
     */
    BEGGINER,
    /**
     * 简单难度
     */
    EASY,
    /**
     * 中等难度
     */
    MEDIUM,
    /**
     * 困难难度
     */
    HARD,
    /**
     * 噩梦难度
     * 最高难度等级
     */
    NIGHTMARE
};
