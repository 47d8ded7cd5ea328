package app.game;

/**
 * A reset marker has position -1,-1 and symbol '0'.
 */
public class Marker {
    public int row;
    public int col;
    public char symbol;

    public Marker(int row, int col, char symbol) {
        this.row = row;
        this.col = col;
        this.symbol = symbol;
    }

    public void reset() {
        this.row = -1;
        this.col = -1;
        // This is the digit character '0', not the null character.
        this.symbol = '0';
    }
}
