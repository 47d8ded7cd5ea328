/*
 * Mutable board slot holding a state, an optional marker and a grid position. The constructor
 * calls reset, so a new cell is EMPTY, has no marker, and has row and column -1.
 */
package app.game;

public class Cell {
    public CellState state;
    public Marker marker;
    public int row;
    public int col;

    public Cell() {
        reset();
    }

    public void reset() {
        this.state = CellState.EMPTY;
        this.marker = null;
        this.row = -1;
        this.col = -1;
    }

    public void setState(CellState state) {
        this.state = state;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setPosition(int row, int col) {
        this.row = row;
        this.col = col;
    }
}
