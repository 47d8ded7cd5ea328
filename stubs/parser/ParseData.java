package parser;

/** Stand-in for the game engine's parse state handed to each element handler. */
public class ParseData {
}
