package loading;

import parser.ParseData;

/** Stand-in for the game engine's level parse state handed to the level handlers. */
public class LevelData extends ParseData {
}
