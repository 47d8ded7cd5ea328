package loading;

import parser.ParseData;

/** Stand-in for the game engine's level parse state: the file being read. */
public class LevelData extends ParseData {
    private final String path;

    public LevelData(String path) {
        this.path = path;
    }
}
