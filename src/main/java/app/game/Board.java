package app.game;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import levels.LevelConfig;

/**
 * Board
 * 游戏棋盘核心类，管理所有游戏单元格的状态和匹配逻辑
 *
 * 职责：
 * 1. 维护游戏棋盘的状态（rows, cols, cells数组）
 * 2. 管理游戏配置（难度、色彩数量、步数、计时等）
 * 3. 处理连接查找逻辑（findMatch、isPathClear等）
 * 4. 管理颜色桶进行提示查找
 * 5. 生成和重新生成游戏棋盘
 * 6. 处理交换单元格位置
 * 7. 计算游戏评分和星级
 * 8. 管理倒数计时器
 *
 * 特点：
 * - 支持多种难度等级定制棋盘大小
 * - 实现路径查找和连接匹配算法
 * - 包含提示系统和重新生成策略
 * - 定时管理和评分机制
 * - 颜色桶用于提示查找
 */
public class Board {

    /**
     * 当前游戏的难度等级
     */
    private Difficulty difficulty;

    /**
     * 当前游戏模式（经典模式/挑战模式）
     */
    private GameMode mode;

    /**
     * 棋盘行数（包含上下边框）
     */
    private int rows;

    /**
     * 棋盘列数（包含左右边框）
     */
    private int cols;

    /**
     * 当前难度下的颜色数量
     */
    private int colorCount;

    /**
     * 已尝试的移动次数
     */
    private int moves;

    /**
     * 剩余时间（秒）
     */
    private float timeLeft;

    /**
     * 棋盘单元格二维数组
     * - 使用单元格形式管理所有游戏方块
     */
    private Cell[][] cells;

    /**
     * 所有需要匹配的配对格子的标记
     * - 存储Marker对象的ArrayList
     */
    private ArrayList tileMarkers;

    /**
     * 颜色桶引用（颜色标识 -> 单元格坐标列表）
     * - 用于快速提示查找
     */
    private ArrayList colorBuckets;

    /**
     * 提示格子索引A（单元格棋盘坐标）
     */
    private int hintA;

    /**
     * 提示格子索引B（单元格棋盘坐标）
     */
    private int hintB;

    /**
     * 当前难度对应的关卡设置数据
     */
    private LevelConfig levelData;

    /**
     * 棋盘限制资源配置（包含最大颜色数等）
     */
    private TiledTextureRegion limits;

    /**
     * 创建新的棋盘实例
     *
     * 实现流程：
     * 1. 根据难度和关卡数据设置棋盘大小
     * 2. 设置游戏模式
     * 3. 根据关卡地图生成棋盘布局
     * 4. 重建颜色桶
     * 5. 寻找提示
     * 6. 设置初始状态
     *
     * @param levelDataItem   关卡参数对象（包含棋盘配置）
     * @param difficultyParam 难度级别枚举
     * @param modeParam       游戏模式枚举
     * @param limitsData      棋盘限制参数（如最大颜色数）
     */
    public Board(LevelConfig levelDataItem, Difficulty difficultyParam, GameMode modeParam, TiledTextureRegion limitsData) {
        // 保存关卡数据
        levelData = levelDataItem;

        // limits must be set before applyDifficulty, which reads it to cap the color count.
        limits = limitsData;
        // The order matters. Sizes and colorCount feed generateBoard, the filled cells feed
        // rebuildBuckets, and findHint searches those buckets. reset then reads the timer from
        // levelData.
        applyDifficulty(levelDataItem, difficultyParam);
        setMode(modeParam);
        generateBoard();
        rebuildBuckets();
        findHint();
        reset();
    }

    /**
     * 根据难度设置棋盘参数
     *
     * 难度参数配置：
     * - BEGGINER: 默认4x3棋盘，4种颜色
     * - EASY: 关卡数据中的配置
     * - MEDIUM: 关卡数据中的配置
     * - HARD: 关卡数据中的配置
     * - NIGHTMARE: 关卡数据中的配置
     *
     * @param levelDataItem 关卡数据对象
     * @param difficultyParam 难度枚举
     */
    private void applyDifficulty(LevelConfig levelDataItem, Difficulty difficultyParam) {
        // 根据难度设置棋盘参数
        switch (difficultyParam) {
            // 默认难度配置（包括新手难度）
            default:
                // 默认4x3棋盘大小
                rows = 4;
                // BEGGINER and any unlisted value ignore the level size: 4x3 with 4 colors, or 6x5
                // with borders. The level map must still hold at least 12 characters.
                cols = 3;
                // 默认4种颜色
                colorCount = 4;
                break;

            // 低难度配置
            case EASY:
                // 从关卡数据获取行数、列数
                rows = levelDataItem.getRows();
                cols = levelDataItem.getCols();
                // 从关卡数据获取颜色数量
                colorCount = levelDataItem.getTiledCount();
                break;

            // 中等难度配置
            case MEDIUM:
                // 从关卡数据获取行数、列数
                rows = levelDataItem.getRows();
                cols = levelDataItem.getCols();
                // 从关卡数据获取颜色数量
                colorCount = levelDataItem.getTiledCount();
                break;

            // 高难度配置
            case HARD:
                // 从关卡数据获取行数、列数
                rows = levelDataItem.getRows();
                cols = levelDataItem.getCols();                
                // 从关卡数据获取颜色数量
                colorCount = levelDataItem.getTiledCount();
                break;

            // 极高难度配置
            case NIGHTMARE:
                // 从关卡数据获取行数、列数
                rows = levelDataItem.getRows();
                cols = levelDataItem.getCols();
                // 从关卡数据获取颜色数量
                colorCount = levelDataItem.getTiledCount();
                break;
        }

        // 添加边框行列（用于包围实际游戏区域）
        rows += 2;
        // Together with the line above, this adds one border cell on each side, so a 6x5 level
        // becomes 8x7. colorCount is then capped at limits.getTileCount() - 1. It must end up at least
        // 1, or Random.nextInt in findHint throws.
        cols += 2;

        // 确保颜色数量不超过限制
        if (colorCount > limits.getTileCount() - 1) {
            // 如果颜色数量超过限制，使用最大值
            colorCount = limits.getTileCount() - 1;
        }

        // 更新当前难度
        difficulty = difficultyParam;
    }

    /**
     * 设置当前的游戏模式（标准模式/挑战模式）。
     * @param modeParam 游戏模式
     */
    private void setMode (GameMode modeParam) {
        mode = modeParam;
    }

    /**
     * 寻找可匹配的配对，并记录提示坐标A和B
     *
     * 实现流程：
     * 1. 随机选择从哪个颜色开始查找（随机化）
     * 2. 遍历所有颜色桶里的配对
     * 3. 尝试找到第一对可匹配的配对
     * 4. 如果从随机位置找不到，尝试从头开始查找
     *
     * 随机化：避免每次都提示相同的位置
     */
    private void findHint() {
        // 初始化提示格子索引
        hintA = -1;
        // Both stay -1 when no pair connects. The search starts at a random color and then wraps
        // to the colors below it, so every bucket is tried exactly once.
        hintB = -1;

        // 随机选择起始颜色（随机化提示查找）
        int startColor = new Random().nextInt(colorCount);
        // 匹配结果对象
        MoveResult result = new MoveResult();

        // 从随机位置开始查找所有可匹配对
        for (int color = startColor; color < colorCount; color++) {
            // 获取颜色桶里的配对
            List list = (List) colorBuckets.get(color);
            // j starts at i+1, so each unordered pair is tested once and no tile is tested against
            // itself.
            if (list != null && list.size() > 0) {
                // 配对总数量
                int size = list.size();
                // 遍历所有颜色桶里的配对
                for (int i = 0; i < size; i++) {
                    // 第一个配对索引
                    int markerA = (Integer) list.get(i);
                    // 从下一个配对开始查找
                    for (int j = i + 1; j < size; j++) {
                        // 第二个配对索引
                        int markerB = (Integer) list.get(j);
                        // 检查是否可以连接消除
                        if (findMatch(markerA, markerB, result)) {
                            // 找到可匹配的配对，记录提示坐标
                            hintA = markerA;
                            // The route in result is discarded; only the two indices are kept.
                            hintB = markerB;
                            // 提前返回
                            return;
                        }
                    }
                }
            }
        }

        // 如果从随机位置找不到，尝试从头开始查找
        for (int color = 0; color < startColor; color++) {
            // This covers colors 0..startColor-1, which the first loop skipped. With startColor 0
            // it does nothing.
            List list = (List) colorBuckets.get(color);
            if (list != null && list.size() > 0) {
                // 配对总数量
                int n = list.size();
                // 遍历所有配对
                for (int i = 0; i < n; i++) {
                    // 第i个配对的棋盘索引
                    int markerA = (Integer) list.get(i);
                    // 从下一个配对开始查找
                    for (int j = i + 1; j < n; j++) {
                        // 第j个配对的棋盘索引
                        int markerB = (Integer) list.get(j);
                        // 检查是否可以连接消除
                        if (findMatch(markerA, markerB, result)) {
                            // 找到可匹配的配对，记录提示坐标
                            hintA = markerA;
                            hintB = markerB;
                            // 提前返回
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 从指定位置开始，尝试一次拐角连接路径
     *
     * @param result 返回结果（记录拐角坐标）
     * @param x1     第一个配对的X坐标
     * @param y1     第一个配对的Y坐标
     * @param x2     第二个配对的X坐标
     * @param y2     第二个配对的Y坐标
     * @return 是否可以通过一次拐角连接
     */
    private boolean tryCorner(MoveResult result, int x1, int y1, int x2, int y2) {
        // 如果第一个配对和第二个配对在同一条直线上，不需要拐角
        if (x1 == x2 || y1 == y2) {
            // 不需要拐角
            return false;
        }

        // 尝试第一种路线：拐角在(x2, y1)
        Cell cB = cells[x2][y1];
        // 如果拐角位置是空的
        if (cB.state == CellState.EMPTY) {
            // 检查路径是否畅通
            if (isPathClearHorizontal(x1, y1, x2, y1) && isPathClearVertical(x2, y1, x2, y2)) {
                // 找到路线，返回成功拐角坐标
                result.found = true;
                // The corner (x2, y1) goes into x1/y1, and x2/y2 keep -1 from findMatch's reset.
                // Both legs exclude their ends, which is why the corner cell is checked for EMPTY
                // on its own.
                result.type = 1;
                result.x1 = x2;
                result.y1 = y1;
                return true;
            }
        }

        // 尝试第二种路线：拐角在(x1, y2)
        cB = cells[x1][y2];
        // 如果拐角位置是空的
        if (cB.state == CellState.EMPTY) {
            // 检查路径是否畅通
            if (isPathClearVertical(x1, y1, x1, y2) && isPathClearHorizontal(x1, y2, x2, y2)) {
                // 找到路线，返回成功拐角坐标
                result.found = true;
                // Mirror route through (x1, y2): along row x1 first, then down column y2.
                result.type = 1;
                result.x1 = x1;
                result.y1 = y2;
                return true;
            }
        }

        // 无法通过一次拐角连接
        return false;
    }

    /**
     * 尝试通过"桥梁"方式（两次拐角）连接两个配对
     * 
     * 策略：
     * 1. 从第一个配对出发，收集两种方向（横向和纵向）的候选桥梁
     * 2. 检查候选桥梁两端是否都能连到对应的配对
     * 3. 桥梁位于边框时只需检查到第二个配对的路线
     *
     * @param result 返回结果
     * @param x1 第一个配对的X坐标
     * @param y1 第一个配对的Y坐标
     * @param x2 第二个配对的X坐标
     * @param y2 第二个配对的Y坐标
     * @return 是否可以通过桥梁方式连接
     */
    private boolean tryBridge(MoveResult result, int x1, int y1, int x2, int y2) {
        // 收集所有可能的桥梁位置
        ArrayList list = collectCandidates(x1, y1, x2, y2);
        // 如果没有候选位置，返回失败
        if (list == null || list.size() <= 0) {
            // 无可用桥梁位置
            return false;
        }
        // Candidates are tried in the order collected: rows above x1 nearest first, then rows
        // below, columns right, columns left, then border lines. The first usable candidate wins.
        int size = list.size();

        // 遍历所有候选位置
        for (int i = 0; i < size; ++i) {
            // 获取第i个候选位置
            PathCandidate candidate = (PathCandidate) list.get(i);

            // 方案1：kind=0
            if (candidate.kind == 0) {
                // 如果桥梁在边框上，特殊处理
                if ((candidate.col2 == 0) || (candidate.col2 == cols-1)) {
                    // 检查从桥梁到配对2的路线
                    if (isPathClearVertical(x2, y2, x2, candidate.col2)) {
                        // 找到路线，记录路径
                        result.found = true;
                        // For tiles taken from the buckets, a col2 of 0 or cols-1 comes only from
                        // the border candidates. Row x1's leg was checked during collection, so
                        // only row x2 out to that border column is checked here.
                        result.type = 2;
                        result.x1 = x1;
                        result.y1 = candidate.col2;
                        result.x2 = x2;
                        result.y2 = candidate.col2;
                        return true;
                    }
                } else if (isPathClearHorizontal(candidate.row1, candidate.col1, x1, y1)
                        && isPathClearHorizontal(candidate.row2, candidate.col2, x2, y2)) {
                    // 检查到桥梁和从桥梁到配对2的路线
                    // 找到路线，记录桥梁位置
                    result.found = true;
                    // For a row candidate, columns y1 and y2 are checked between that row and each
                    // tile. The stretch along the candidate row was checked during collection.
                    result.type = 2;
                    result.x1 = candidate.row1;
                    result.y1 = candidate.col1;
                    result.x2 = candidate.row2;
                    result.y2 = candidate.col2;
                    return true;
                }
            } else {
                // 方案2：kind=1
                // 如果桥梁在边框上，特殊处理
                if ((candidate.row2 == 0) || (candidate.row2 == rows-1)) {
                    // 检查从桥梁到配对2的路线
                    if (isPathClearHorizontal(candidate.row2, y2, x2, y2)) {
                        // 找到路线，记录路径
                        result.found = true;
                        // Same shortcut for kind 1: a row2 of 0 or rows-1 comes only from the top
                        // or bottom border candidates.
                        result.type = 2;
                        result.x1 = candidate.row2;
                        result.y1 = y1;
                        result.x2 = candidate.row2;
                        result.y2 = y2;
                        return true;
                    }
                } else if (isPathClearVertical(candidate.row1, candidate.col1, x1, y1)
                        && isPathClearVertical(candidate.row2, candidate.col2, x2, y2)) {
                    // 检查到桥梁和从桥梁到配对2的路线
                    // 找到路线，记录桥梁位置
                    result.found = true;
                    // For a column candidate, rows x1 and x2 are checked between that column and
                    // each tile.
                    result.type = 2;
                    result.x1 = candidate.row1;
                    result.y1 = candidate.col1;
                    result.x2 = candidate.row2;
                    result.y2 = candidate.col2;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 检查第row行上col1与col2之间（不含两端）的格子是否全部为空
     */
    private boolean isPathClearVertical(int row, int col1, int row2, int col2) {
        // Walks row `row` from col1 toward col2 with both ends excluded, so neighbouring cells or
        // equal columns give true. For example, col1 5 and col2 2 check columns 4 and 3.
        if (col1 < col2) {
            for (int j = col1 + 1; j < col2; j++) {
                if (cells[row][j].state != CellState.EMPTY) {
                    return false;
                }
            }
        } else {
            for (int j = col1 - 1; j > col2; j--) {
                if (cells[row][j].state != CellState.EMPTY) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查第col列上row与row2之间（不含两端）的格子是否全部为空
     */
    private boolean isPathClearHorizontal(int row, int col, int row2, int col2) {
        // Walks column col between row and row2 with both ends excluded. For example, row 1 and
        // row2 4 check rows 2 and 3.
        if (row < row2) {
            for (int i = row + 1; i < row2; i++) {
                if (cells[i][col].state != CellState.EMPTY) {
                    return false;
                }
            }
        } else {
            for (int i = row - 1; i > row2; i--) {
                if (cells[i][col].state != CellState.EMPTY) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 从颜色桶中删除两个配对格子
     *
     * @param color  颜色类型
     * @param index1 第一个要删除的格子的棋盘索引
     * @param index2 第二个要删除的格子的棋盘索引
     */
    private void removeFromBucket(int color, int index1, int index2) {
        // 获取颜色类型对应的列表
        List list = (List) colorBuckets.get(color);
        // An empty bucket leaves nothing to remove. A color outside 0..colorCount-1 makes get
        // throw IndexOutOfBoundsException.
        if (list == null || list.size() <= 0) {
            return;
        }
        // 删除第一个格子
        if (list.contains(index1)) {
            // Integer.valueOf selects List.remove(Object), which removes by value. A plain int
            // would call remove(int) and delete by position.
            list.remove(Integer.valueOf(index1));
        }
        // 删除第二个格子
        if (list.contains(index2)) {
            list.remove(Integer.valueOf(index2));
        }
    }

    /**
     * 重建颜色桶并重新寻找提示
     */
    public void regenerate() {
        // 重建颜色桶
        rebuildBuckets();
        // 重新寻找提示
        findHint();
    }

    /**
     * 初始化当前状态：
     * 1. 游戏倒计时
     * 2. 移动次数
     */
    private void reset() {

        // 重置移动次数
        moves = 0;
        // 重置游戏倒计时
        timeLeft = this.levelData.getTimer();
    }

    /**
     * 获取所有可用于两次拐角连接的候选桥梁
     *
     * @param x1 第一部分连接端点的X坐标
     * @param y1 第一部分连接端点的Y坐标
     * @param x2 第二部分连接端点的X坐标
     * @param y2 第二部分连接端点的Y坐标
     * @return 包含所有可能路径的候选列表
     */
    private ArrayList collectCandidates(int x1, int y1, int x2, int y2) {
        // 创建候选列表
        ArrayList<PathCandidate> list = new ArrayList<>();

        // 从第一个配对向前查找
        for (int row = x1 - 1; row > 0; row--) {
            // 避免连接到目标配对自身
            if (row == x2) continue;
            // Rows run from x1-1 down to 1, so border rows are
            // never used. Row x2 is skipped because a bend on that row is tryCorner's route.
            Cell[] candidateB = cells[row];

            // 两端都为空且中间畅通时才是候选
            if ((candidateB[y1].state == CellState.EMPTY)
                    && (candidateB[y2].state == CellState.EMPTY)
                    && isPathClearVertical(row, y1, row, y2)) {
                // 添加候选路径
                list.add(new PathCandidate(this, row, y1, row, y2, 0));
            }
        }

        // 从第一个配对向后查找
        for (int row = x1 + 1; row < rows -1; row++) {
            // Rows x1+1 up to rows-2, under the same conditions.
            if (row == x2) continue;
            Cell[] candidateB = cells[row];

            if ((candidateB[y1].state == CellState.EMPTY)
                    && (candidateB[y2].state == CellState.EMPTY)
                    && isPathClearVertical(row, y1, row, y2)) {
                list.add(new PathCandidate(this, row, y1, row, y2, 0));
            }
        }

        // 从第一个配对向右查找
        for (int c = y1 + 1; c < cols-1; c++) {
            // Column c qualifies when (x1,c) and (x2,c) are empty and column c is clear between
            // rows x1 and x2. Column y2 is skipped for the same reason as row x2.
            if (c == y2) continue;
            Cell cA = cells[x1][c];
            Cell cB = cells[x2][c];

            // 检查空格是否可以连接到目标配对
            if (cA.state == CellState.EMPTY && cB.state == CellState.EMPTY
                    && isPathClearHorizontal(x1, c, x2, c)) {
                list.add(new PathCandidate(this, x1, c, x2, c, 1));
            }
        }

        // 从第一个配对向左查找
        for (int c = y1 - 1; c > 0; c--) {
            if (c == y2) continue;
            Cell cA = cells[x1][c];
            Cell cB = cells[x2][c];
            if (cA.state == CellState.EMPTY && cB.state == CellState.EMPTY
                    && isPathClearHorizontal(x1, c, x2, c)) {
                list.add(new PathCandidate(this, x1, c, x2, c, 1));
            }
        }

        // 检查到最后一列边框是否畅通
        if (isPathClearVertical(x1, y1, x1, cols -1)) {
            // A border candidate needs only row x1 clear from y1 to the border column, ends
            // excluded.
            list.add(new PathCandidate(this, x1, y1, x1, cols-1, 0));
        }
        // 检查到第一列边框是否畅通
        if (isPathClearVertical(x1, y1, x1, 0)) {
            list.add(new PathCandidate(this, x1, y1, x1, 0, 0));
        }

        // 检查到第一行和最后一行边框是否畅通
        if (isPathClearHorizontal(x1, y1, 0, y1)) {
            // Top and bottom border candidates are checked along column y1 only.
            list.add((new PathCandidate(this, x1, y1, 0, y1, 1)));
        }
        if (isPathClearHorizontal(x1, y1, rows -1, y1)) {
            list.add((new PathCandidate(this, x1, y1, rows-1, y1, 1)));
        }

        // 返回所有可能的路径
        return list;
    }

    /**
     * 重建所有颜色桶
     */
    private void rebuildBuckets() {
        // 获取所有颜色桶
        Cell[][] board = cells;
        // Buckets are created once with colorCount lists. Later calls clear and refill the same
        // lists in place.
        ArrayList<ArrayList<Integer>> buckets = colorBuckets;

        // 如果桶还未初始化，则先创建
        if (buckets == null) {
            // 初始化
            buckets = new ArrayList<>();
            colorBuckets = buckets;
            for (int i = 0; i < colorCount; i++) {
                // 为每种颜色创建一个新的列表
                buckets.add(new ArrayList<>());
            }
        } else {
            // 如果桶已经存在，则清除旧的数据
            for(int i = 0; i < colorCount; i++) {
                // 清除旧数据
                buckets.get(i).clear();
            }
        }

        // 遍历整个棋盘（忽略边框）
        for(int i = 1; i <= rows-2; i++) {
            // Only interior cells are scanned, and each index is stored as j + i * cols, the
            // encoding findMatch and removePair decode. With cols 7, row 2 column 3 is 17.
            for(int j = 1; j <= cols-2; j++) {
                // 获取要检查的格子
                Cell cell = board[i][j];

                // 空格子和阻挡块不包含配对
                if (cell.state == CellState.EMPTY || cell.state == CellState.BLOCK) {
                    continue;
                }

                // 记录这个格子的颜色桶位置
                buckets.get(cell.marker.color).add(j + i * cols);
            }
        }
    }


    /**
     * 生成新的游戏棋盘
     *
     * 生成策略：
     * 1. 添加边框单元格环绕整个棋盘
     * 2. 根据关卡地图数据填充游戏格子
     * 3. 按顺序分配颜色（每两个配对格子同一颜色）
     * 4. 地图字符：'0'=空，'2'=阻挡，其他=配对格子
     */
    private void generateBoard() {
        // 初始化配对标记列表
        tileMarkers = new ArrayList<>();

        // 创建格子数组
        cells = new Cell[rows][cols];

        // 生成边框
        for (int i = 0; i < rows; i++) {
            // Border ring: full top and bottom rows, and only columns 0 and cols-1 in between.
            // Interior cells come from the map below.
            if (i == 0 || i == rows - 1) {
                // 生成上下边框行
                for (int j = 0; j < cols; j++) {
                    // 创建新的格子
                    Cell cell = new Cell();
                    // 设置初始状态
                    cell.reset();
                    // 设置格子位置
                    cells[i][j] = cell;
                }
            } else {
                // 生成左右边框列
                // 生成格子
                Cell cell = new Cell();
                // 设置初始状态
                cell.reset();
                // 设置左边界
                cells[i][0] = cell;

                // 生成格子
                Cell cell1 = new Cell();
                // 设置初始状态
                cell1.reset();
                // 设置右边界
                cells[i][cols - 1] = cell1;
            }
        }

        // 获取关卡瓦片地图字符串
        String map = levelData.getTiledMap();
        // The map covers the interior row by row, so cell (i, j) reads character
        // (i-1)*(cols-2)+(j-1). With 5 interior columns, cell (2,1) reads index 5. The map needs
        // at least (rows-2)*(cols-2) characters, or charAt throws.
        char ch;
        // 当前颜色序号，从1开始
        int index = 1;
        // 当前颜色已放置的配对格子数
        int match = 0;

        // Colors are dealt in pairs in scan order, with index wrapping after colorCount. With
        // colorCount 3, tiles get bucket keys 0,0,1,1,2,2,0,0 and so on. An odd tile count leaves
        // the last color with one unpaired tile.
        for (int i = 1; i <= rows - 2; i++) {
            for (int j = 1; j <= cols - 2; j++) {
                // 创建格子位置对象
                Cell cell = new Cell();
                cell.setPosition(i, j);
                // 获取当前格子的地图配置字符
                ch = map.charAt((i - 1) * (cols - 2) + (j - 1));

                // 根据地图配置字符设置格子属性
                Marker marker;
                // Any character except '0' and '2' becomes a tile with symbol '1' and bucket key
                // index-1. Only tiles are added to tileMarkers and counted in match.
                switch (ch) {
                    // 活动格子（除'0'和'2'外的字符），生成配对
                    default:
                        // 创建配对标记
                        marker = new Marker(index - 1, index, '1');
                        // 增加配对数量
                        match++;
                        // 添加到标记集合
                        tileMarkers.add(marker);
                        // 设置格子样式
                        cell.setState(CellState.SHOW);
                        break;

                    // 阻挡块，不参与游戏
                    case '2':
                        // 创建阻挡标记
                        marker = new Marker(-1, 0, ch);
                        // 设置为阻挡样式
                        cell.setState(CellState.BLOCK);
                        break;

                    // 空闲格子
                    case '0':
                        // 创建空闲标记
                        marker = new Marker(-1, -1, ch);
                        // 设置为空闲样式
                        cell.setState(CellState.EMPTY);
                        break;
                }

                // 设置格子标记
                cell.setMarker(marker);
                // 将格子添加到二维数组中
                cells[i][j] = cell;

                // 检查是否有足够的配对
                if (match >= 2) {
                    // 增加下一个序号
                    index++;
                    // 重置配对数量
                    match = 0;
                    // 检查序号是否超出颜色数量
                    if (index > colorCount) {
                        // 重置序号
                        index = 1;
                    }
                }
            }
        }
    }

    /**
     * 按索引交换两个单元格
     *
     * @param index1 第一个单元格的索引
     * @param index2 第二个单元格的索引
     */
    public void swapCells(int index1, int index2) {
        // Only the Cell objects are swapped. Buckets, hints and each cell's stored position are
        // unchanged until regenerate is called.
        int row1 = index1 / cols;
        int col1 = index1 % cols;
        int row2 = index2 / cols;
        int col2 = index2 % cols;
        Cell cell1 = cells[row1][col1];
        cells[row1][col1] = cells[row2][col2];
        cells[row2][col2] = cell1;
    }

    /**
     * 倒计时减一秒
     * 
     * @return 剩余时间
     */
    public float tickTimer() {
        // Whole-second timers stop at 0. A fractional value can step below, so 0.5 becomes -0.5
        // and then stays there.
        if (this.timeLeft > 0f) {
            this.timeLeft--;
        }

        return this.timeLeft;
    }

    /**
     * 删除一对连接的单元格
     *
     * 实现步骤：
     * 1. 重置两个单元格及其标记
     * 2. 若删除的格子涉及当前提示，则从颜色桶移除并重新寻找提示
     *
     * @param number1 第一个单元格的索引
     * @param number2 第二个单元格的索引
     */
    public void removePair(int number1, int number2) {
        int row1 = number1 / cols;
        int col1 = number1 % cols;
        int row2 = number2 / cols;
        int col2 = number2 % cols;
        Cell cell1 = cells[row1][col1];
        Cell cell2 = cells[row2][col2];
        // The color is read before the markers are reset, so the bucket key comes from the marker
        // as it was before removal.
        int bucketColor = cell1.marker.color;

        if (cell1.marker != null) {
            // 标记为空闲状态
            cell1.marker.reset();
        }

        if (cell2.marker != null) {
            cell2.marker.reset();
        }

        cell1.reset();
        // Buckets are pruned and a new hint is searched only when a hint cell was removed.
        // Otherwise the removed indices stay in their bucket until regenerate rebuilds it.
        cell2.reset();

        // 仅当删除的格子涉及当前提示时才更新提示
        if (number1 == hintA || number1 == hintB
                || number2 == hintA || number2 == hintB) {
            // 更新颜色桶
            removeFromBucket(bucketColor, number1, number2);
            // 寻找新的提示
            findHint();
        }
    }

    /**
     * 获取游戏已进行的步数
     *
     * @return 游戏总移动次数
     */
    public int getMoves() {
        return moves;
    }

    /**
     * 获取游戏的自动提示单元格B的索引
     *
     * @return 提示格子B的索引，-1表示无提示
     */
    public int getHintB() {
        return this.hintB;
    }

    /**
     * 获取游戏的自动提示单元格A的索引
     *
     * @return 提示格子A的索引，-1表示无提示
     */
    public int getHintA() {
        return this.hintA;
    }

    public Cell[][] getCells() {
        // Returns the live array, so writes by callers change the board.
        return cells;
    }

    /**
     * 获取游戏棋盘列数
     *
     * @return 游戏棋盘的列数量
     */
    public int getCols() {
        return cols;
    }

    /**
     * 计算标记字符为'1'的配对格子数量
     *
     * @return 配对格子数量
     */
    public int countSingles() {
        // At generation every tile's marker is in tileMarkers with symbol '1'. Entries are never
        // removed, and they are the same objects the cells hold.
        int count = 0;
        // 循环遍历所有配对标记
        for (int i = 0, size = tileMarkers.size(); i < size; i++) {
            // 如果当前标记字符为'1'
            if (((Marker) tileMarkers.get(i)).symbol == '1') {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取游戏剩余时间
     *
     * @return 剩余时间（秒）
     */
    public float getTimeLimit() {
        // 返回剩余时间（当前值）
        return this.timeLeft;
    }

    /**
     * 获取游戏棋盘行数
     *
     * @return 游戏棋盘的行数量
     */
    public int getRows() {
        return rows;
    }

    /**
     * 获取游戏的评分等级（1-3星）
     *
     * 评分规则：
     * - 1星：移动次数 < 二星阈值
     * - 2星：移动次数 < 三星阈值
     * - 3星：其他
     *
     * @return 游戏的评分等级
     */
    public int getRating() {
        // 如果移动次数小于配置中的二星阈值
        if (this.moves < levelData.getScoreStar2()) {
            // 返回1星评级
            return 1;
        }
        // 如果移动次数小于配置中的三星阈值
        if (this.moves < levelData.getScoreStar3()) {
            // 返回2星评级
            return 2;
        }

        // With thresholds 10 and 20, 5 moves give 1, 15 give 2, and 20 or more give 3.
        return 3;
    }

    /**
     * 增加游戏的移动次数
     *
     * @param moreMoves 要增加的移动次数
     * @return 增加后的总移动次数
     */
    public int addMoves(int moreMoves) {
        // No bound is applied, so a negative argument lowers moves.
        moves += moreMoves;
        // 返回增加后的移动次数
        return moves;
    }

    /**
     * 增加游戏的剩余时间
     *
     * @param moreTime 要增加的时间（单位：秒）
     * @return 增加后的剩余时间
     */
    public float addTime(float moreTime) {
        // 增加剩余时间
        this.timeLeft += moreTime;
        // 检查是否超过了关卡设置的最大限制
        if (this.timeLeft >= levelData.getTimer()) {
            // 重置为最大限制
            this.timeLeft = levelData.getTimer();
        }
        // Example: with timer 60 and 55 left, adding 10 gives 60. Negative amounts are not clamped
        // at zero.
        return this.timeLeft;
    }

    /**
     * 在棋盘上寻找可连接的无阻塞路径
     *
     * @param number1 第一个单元格的索引
     * @param number2 第二个单元格的索引
     * @param result 存储连接结果的MoveResult对象
     * @return 如果找到可连接的路径则返回true，否则返回false
     */
    public boolean findMatch(int number1, int number2, MoveResult result) {
        // 如果两个单元格索引相同，不能连接
        if (number1 == number2) {
            return false;
        }

        // Index equals row * cols + col, so with cols 7, index 17 is row 2, col 3. Out-of-board
        // indices throw.
        int row1 = number1 / cols;
        int col1 = number1 % cols;
        int row2 = number2 / cols;
        int col2 = number2 % cols;
        // 获取两个单元格
        Cell cn1 = cells[row1][col1];
        Cell cn2 = cells[row2][col2];
        if ((cn1 == null) || (cn1.marker == null) || (cn2 == null) || (cn2.marker == null)) {
            return false;
        }

        // 检查颜色是否相同（标记的color值相同表示颜色相同）
        int color1 = cn1.marker.color;
        int color2 = cn2.marker.color;
        if (color1 != color2) {
            // These exits come before result.reset(), so result keeps its previous contents. Empty
            // and block markers carry row -1.
            return false;
        }

        // 重置结果对象并清除之前的记录
        result.reset();

        // 同一行直接连接
        if (row1 == row2 && isPathClearVertical(row1, col1, row2, col2)) {
            // 找到有效连接，设置成功标记和连接类型
            result.found = true;
            // 连接类型：0表示直接连接
            result.type = 0;
            // Straight matches leave all coordinates at -1. Adjacent cells pass because the scan
            // excludes both ends.
            return true;
        }

        // 同一列直接连接
        if (col1 == col2 && isPathClearHorizontal(row1, col1, row2, col2)) {
            // 找到有效连接，设置成功标记和连接类型
            result.found = true;
            // 连接类型：0表示直接连接
            result.type = 0;
            return true;
        }

        // 尝试一次拐角连接
        if (tryCorner(result, row1, col1, row2, col2)) {
            // Routes are tried straight first, then one corner, then two bends, so the simplest
            // route is reported.
            return true;
        }

        // 尝试两次拐角连接（可经过边框）
        if (tryBridge(result, row1, col1, row2, col2)) {
            // 找到间接连接路径，返回true
            return true;
        }

        // 找不到任何有效连接路径，返回false
        return false;
    }

    /**
     * 检查两个单元格的标记颜色是否相同
     * 
     * @param number1 第一个单元格的索引
     * @param number2 第二个单元格的索引
     * @return 如果两个单元格颜色匹配则返回true，否则返回false
     */
    public boolean isSameColor(int number1, int number2) {
        // 计算第一和第二个单元格的行列位置
        int row1 = number1 / cols;
        // Same index decoding as findMatch. A null marker on either side gives false.
        int col1 = number1 % cols;
        int row2 = number2 / cols;
        int col2 = number2 % cols;
        // 获取两个单元格的标记（标记包含色彩信息）
        Marker marker1 = cells[row1][col1].marker;
        Marker marker2 = cells[row2][col2].marker;
        // 检查两个单元格是否都存在标记且颜色相同
        return (marker1 != null) && (marker2 != null) && (marker1.color == marker2.color);
    }
}
