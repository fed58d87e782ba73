/*
 * Holds one static flag shared by the reply code.
 */
package bot;

public final class ReplyState {
    /** Reply state flag; ChatView.getReply clears it at the start of each reply. */
    public static boolean pending;
}
