// Stands in for the applet host (a browser's Java plug-in, or appletviewer), which can't be had
// here: it hands the Clock its parameters, sizes it, inits, shows and starts it, and no more.
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ClockViewer {
    // Creates the Clock from name=value arguments, sized by width and height, and inits it.
    public static Clock create(String[] args) {
        final Map<String, String> params = new HashMap<String, String>();
        for (String arg : args) {
            int i = arg.indexOf('=');
            params.put(arg.substring(0, i), arg.substring(i + 1));
        }
        Clock clock = new Clock();
        clock.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String name) { return params.get(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        clock.setSize(Integer.parseInt(params.getOrDefault("width", "400")),
                Integer.parseInt(params.getOrDefault("height", "100")));
        clock.init();
        return clock;
    }

    public static void main(String[] args) {
        final Clock clock = create(args);
        Frame frame = new Frame("Clock");
        clock.setPreferredSize(clock.getSize());
        frame.add(clock);
        frame.pack();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                clock.stop();
                System.exit(0);
            }
        });
        frame.setVisible(true);
        clock.start();
    }
}
