// Stand-in for the AIML engine's bot (outside code): loads the bot's AIML files into its graph, with a preprocessor.
package m4;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

public final class c_2 {
    public final File a;
    public final a_2 b = new a_2();
    public final g_2 c = new g_2();
    /** Categories of learnf.aiml. */
    public final g_2 d_3 = new g_2();

    /** Normalises input (upper case, no punctuation but sentence ends) and splits it into sentences. */
    public static final class a_2 {
        public final String a(String input) {
            return input.toUpperCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}\\s.!?]", "").replaceAll("\\s+", " ").trim();
        }

        public final String[] d(String input) {
            ArrayList<String> list = new ArrayList<>();
            for (String s : input.split("[.!?]+")) if (!s.trim().isEmpty()) list.add(s.trim());
            return list.toArray(new String[0]);
        }
    }

    /** Loads every .aiml file of i_2.a/name/aiml. */
    public c_2(String name) throws Exception {
        this.a = new File(i_2.a, name + "/aiml");
        File[] files = a.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (!file.getName().endsWith(".aiml")) continue;
            NodeList cats = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("category");
            for (int i = 0; i < cats.getLength(); i++) {
                Element cat = (Element) cats.item(i);
                // Only the category's pattern and template are read; its <that> and any enclosing
                // <topic> are dropped, which AIML matches as well.
                String pattern = cat.getElementsByTagName("pattern").item(0).getTextContent();
                Element template = (Element) cat.getElementsByTagName("template").item(0);
                c.a(pattern, template);
                if (file.getName().equals("learnf.aiml")) d_3.a(pattern, template);
            }
        }
    }

    /** Writes the graph's categories to the bot's aiml folder as the named file. */
    public final void f(g_2 graph, String fileName) {
        if (graph.a.isEmpty()) return;
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<aiml version=\"1.0\">\n");
        for (int i = 0; i < graph.a.size(); i++) {
            b.append("<category><pattern>").append(graph.a.get(i)).append("</pattern>");
            x(graph.b.get(i), b);
            b.append("</category>\n");
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(a, fileName)), "UTF-8")) {
            w.write(b.append("</aiml>\n").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String q(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void x(Node n, StringBuilder b) {
        if (n.getNodeType() == Node.TEXT_NODE) {
            b.append(q(n.getNodeValue()));
        } else if (n.getNodeType() == Node.ELEMENT_NODE) {
            b.append('<').append(n.getNodeName());
            NamedNodeMap at = n.getAttributes();
            for (int i = 0; i < at.getLength(); i++) b.append(' ').append(at.item(i).getNodeName()).append("=\"").append(q(at.item(i).getNodeValue())).append('"');
            if (!n.hasChildNodes()) { b.append("/>"); return; }
            b.append('>');
            for (Node k = n.getFirstChild(); k != null; k = k.getNextSibling()) x(k, b);
            b.append("</").append(n.getNodeName()).append('>');
        }
    }
}
