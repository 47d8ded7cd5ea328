package app.game;

/**
 * A tile's colour key and the tile frame it shows; a reset marker has both at -1 and symbol '0'.
 */
public class Marker {
    public int color;
    public int tileIndex;
    public char symbol;

    public Marker(int color, int tileIndex, char symbol) {
        this.color = color;
        this.tileIndex = tileIndex;
        this.symbol = symbol;
    }

    public void reset() {
        this.color = -1;
        this.tileIndex = -1;
        // This is the digit character '0', not the null character.
        this.symbol = '0';
    }
}
