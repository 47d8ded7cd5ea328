/*
 * Holds one stretch for a two-bend path search, fixed once built along with its board. The
 * constructor stores every argument unchecked, so nothing limits kind to 0 or 1.
 */
package app.game;

/**
 * A stretch that a two-bend path may run along: from (row1, col1) to (row2, col2). Kind 0 runs
 * along a row, kind 1 along a column.
 */
class PathCandidate {
    final Board board;
    final int row1;
    final int col1;
    final int row2;
    final int col2;
    final int kind;

    PathCandidate(Board board, int row1, int col1, int row2, int col2, int kind) {
        this.board = board;
        this.row1 = row1;
        this.col1 = col1;
        this.row2 = row2;
        this.col2 = col2;
        this.kind = kind;
    }
}
