// Stand-in for the AIML engine's chat session (outside code): answers a sentence from its bot's graph (star, srai, random/li, text).
package m4;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.Random;

public final class e {
    /** Match trace of the latest reply (see g_2.d). */
    public static String h = "";
    public final c_2 a;
    public final h_2<h_2> c = new h_2<>("thatHistory");
    public final h_2<String> d = new h_2<>("inputHistory");
    public final h_2<String> e = new h_2<>("responseHistory");
    private final Random r = new Random();

    public e(c_2 bot) {
        this.a = bot;
    }

    /** The reply to one normalised sentence, added to contextThat; empty when nothing matches. */
    public final String a(String sentence, h_2 contextThat) {
        String reply = b(sentence, 0);
        contextThat.a(reply);
        return reply;
    }

    private String b(String sentence, int depth) {
        ArrayList<String> stars = new ArrayList<>();
        // Matching looks only at the sentence, unlike AIML, which also matches the previous reply
        // and the topic; past sixteen nested srai calls the reply is empty.
        Element template = depth > 16 ? null : a.c.a(sentence, stars);
        if (template == null) return "";
        StringBuilder out = new StringBuilder();
        t(template, stars, depth, out);
        return out.toString().replaceAll("\\s+", " ").trim();
    }

    private void t(Node n, ArrayList<String> stars, int depth, StringBuilder out) {
        for (Node k = n.getFirstChild(); k != null; k = k.getNextSibling()) {
            if (k.getNodeType() == Node.TEXT_NODE || k.getNodeType() == Node.CDATA_SECTION_NODE) {
                out.append(k.getNodeValue());
            } else if (k.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            } else if (k.getNodeName().equals("star")) {
                String index = ((Element) k).getAttribute("index");
                int i = index.isEmpty() ? 0 : Integer.parseInt(index) - 1;
                if (i >= 0 && i < stars.size()) out.append(stars.get(i));
            } else if (k.getNodeName().equals("srai")) {
                StringBuilder inner = new StringBuilder();
                t(k, stars, depth, inner);
                out.append(b(a.b.a(inner.toString()).replaceAll("[.!?]", ""), depth + 1));
            } else if (k.getNodeName().equals("random")) {
                ArrayList<Node> items = new ArrayList<>();
                for (Node li = k.getFirstChild(); li != null; li = li.getNextSibling()) if (li.getNodeName().equals("li")) items.add(li);
                if (!items.isEmpty()) t(items.get(r.nextInt(items.size())), stars, depth, out);
            } else {
                // Any other tag only has its children output, so think, set and get are not
                // evaluated as an AIML engine would.
                t(k, stars, depth, out);
            }
        }
    }
}
