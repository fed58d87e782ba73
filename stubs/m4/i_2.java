// Stand-in for the AIML engine's shared strings (outside code): the folder that holds the bots.
package m4;

public final class i_2 {
    /** Root folder of the bots, each bot in a sub-folder with an aiml/ folder; set before a bot is built. */
    public static String a = "bots";
}
