// Build-time generator of view binding classes, as Android's build makes them: one class per
// layout in RES/layout, with inflate(...), bind(View), getRoot() and a public final field for each
// view that has an id. Run by the pom:
//   java build/ViewBindingGenerator.java RES OUT_DIR APP_PACKAGE

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ViewBindingGenerator {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String TOOLS = "http://schemas.android.com/tools";

    public static void main(String[] args) throws Exception {
        // Arguments are the resource directory, the output root and the app package, in that
        // order. Classes go under OUT_DIR/<package as path>/databinding, so package a.b writes to
        // OUT_DIR/a/b/databinding.
        File layouts = new File(args[0], "layout");
        String pkg = args[2];
        File out = new File(args[1], pkg.replace('.', '/') + "/databinding");
        out.mkdirs();
        // listFiles returns null when RES/layout is missing or unreadable, and main then returns
        // without writing any class.
        File[] files = layouts.listFiles((dir, name) -> name.endsWith(".xml"));
        if (files == null) return;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // getAttributeNS matches attributes by namespace URI only when the factory is namespace
        // aware. Without this, android:id and tools:viewBindingIgnore would never be found.
        factory.setNamespaceAware(true);
        for (File file : files) {
            // A parse error in any layout propagates out of main and stops the generator.
            Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
            // getAttributeNS gives an empty string for a missing attribute, so only an explicit
            // "true" skips the layout.
            if ("true".equals(root.getAttributeNS(TOOLS, "viewBindingIgnore"))) continue;
            // For example, activity_main.xml gives the layout name activity_main and the class
            // ActivityMainBinding.
            String layout = file.getName().replace(".xml", "");
            String name = camel(layout, true) + "Binding";
            // A LinkedHashMap keeps the fields and their constructor assignments in the order the
            // ids appear in the layout.
            Map<String, String[]> views = new LinkedHashMap<>();
            collect(root, views);
            Files.write(new File(out, name + ".java").toPath(),
                    source(pkg, name, layout, viewClass(root.getTagName()), views).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** field name → {view class, id name}, in document order; a repeated id keeps its first view. */
    static void collect(Element element, Map<String, String[]> views) {
        // A view without android:id yields an empty string, which matches neither prefix, so the
        // view gets no field. Its children are still visited below.
        String id = element.getAttributeNS(ANDROID, "id");
        String type = viewClass(element.getTagName());
        if (id.startsWith("@+id/") || id.startsWith("@id/")) {
            // For example, "@+id/back_btn" gives the id name "back_btn" and the field name
            // "backBtn".
            String idName = id.substring(id.indexOf('/') + 1);
            // Tags that viewClass maps to null, such as include or merge, get no field even when
            // they carry an id.
            if (type != null) views.putIfAbsent(camel(idName, false), new String[]{type, idName});
        }
        // Depth-first recursion, so a parent's id is recorded before the ids of its children.
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) collect((Element) child, views);
        }
    }

    /**
     * Maps a layout tag to the class written into the binding. It returns null for tags that get
     * no field, a dotted tag unchanged as a full class name, and any other tag under
     * android.widget, e.g. Button becomes android.widget.Button.
     */
    static String viewClass(String tag) {
        switch (tag) {
            case "include": case "merge": case "fragment": case "requestFocus": case "tag": case "view":
                return null;
            case "View": case "ViewStub": case "SurfaceView": case "TextureView":
                return "android.view." + tag;
            case "WebView":
                return "android.webkit.WebView";
            default:
                return tag.contains(".") ? tag : "android.widget." + tag;
        }
    }

    /** back_btn → backBtn (first part kept as written), activity_main → ActivityMain when upper. */
    static String camel(String name, boolean upperFirst) {
        StringBuilder sb = new StringBuilder();
        for (String part : name.split("_")) {
            // Leading, trailing or doubled underscores produce empty parts, which are skipped:
            // "a__b" becomes "aB".
            if (part.isEmpty()) continue;
            // Every part after the first one appended is capitalised; the first is capitalised
            // only when upperFirst is set.
            boolean upper = sb.length() > 0 || upperFirst;
            sb.append(upper ? Character.toUpperCase(part.charAt(0)) : part.charAt(0)).append(part.substring(1));
        }
        return sb.toString();
    }

    static String source(String pkg, String name, String layout, String rootType, Map<String, String[]> views) {
        StringBuilder s = new StringBuilder();
        s.append("// Generated from res/layout/").append(layout).append(".xml by build/ViewBindingGenerator.java\n");
        s.append("package ").append(pkg).append(".databinding;\n\n");
        s.append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n");
        s.append("import androidx.viewbinding.ViewBinding;\nimport ").append(pkg).append(".R;\n\n");
        s.append("public final class ").append(name).append(" implements ViewBinding {\n");
        s.append("    private final ").append(rootType).append(" rootView;\n");
        // Each entry becomes one public final field, typed by v[0] and named by the map key.
        views.forEach((field, v) -> s.append("    public final ").append(v[0]).append(' ').append(field).append(";\n"));
        s.append("\n    private ").append(name).append("(View rootView) {\n");
        s.append("        this.rootView = (").append(rootType).append(") rootView;\n");
        views.forEach((field, v) -> s.append("        this.").append(field).append(" = (").append(v[0])
                .append(") require(rootView, R.id.").append(v[1]).append(", \"").append(v[1]).append("\");\n"));
        s.append("    }\n\n");
        s.append("    @Override\n    public ").append(rootType).append(" getRoot() {\n        return rootView;\n    }\n\n");
        s.append("    public static ").append(name).append(" inflate(LayoutInflater inflater) {\n");
        s.append("        return inflate(inflater, null, false);\n    }\n\n");
        s.append("    public static ").append(name).append(" inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n");
        // The parent is passed to the inflater with attachToParent false, so the root gets layout
        // params from it. The root is then added by hand only when attaching was asked for.
        s.append("        View root = inflater.inflate(R.layout.").append(layout).append(", parent, false);\n");
        s.append("        if (attachToParent) {\n            parent.addView(root);\n        }\n        return bind(root);\n    }\n\n");
        s.append("    public static ").append(name).append(" bind(View rootView) {\n");
        s.append("        return new ").append(name).append("(rootView);\n    }\n\n");
        s.append("    private static View require(View rootView, int id, String name) {\n");
        // The root itself is returned when it carries the id; otherwise the id is looked up below
        // it.
        s.append("        View view = rootView.getId() == id ? rootView : rootView.findViewById(id);\n");
        s.append("        if (view == null) {\n            throw new NullPointerException(\"Missing required view with ID: \" + name);\n        }\n");
        s.append("        return view;\n    }\n}\n");
        return s.toString();
    }
}
