/*
 * The three states a Cell can hold; new and reset cells are EMPTY.
 */
package app.game;

public enum CellState {
    EMPTY,
    BLOCK,
    SHOW
}
