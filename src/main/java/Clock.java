/*
 * Shows the current date and time as centered text with a drop shadow, redrawn once a second. init
 * turns applet parameters into a font and colors, start launches a thread that calls repaint each
 * second, and paint formats the time and draws it. stop ends that loop through the shared timer
 * field.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Clock extends Applet implements Runnable {
    /**
     * Also acts as the stop flag: run loops only while this field still refers to its own thread,
     * and volatile makes the change from stop visible there.
     */
    private volatile Thread timer;
    private final int SHADOW_STEP = 2;
    private int fontSize = 2;
    private Color digitColor, shadowColor, bkColor;
    private Font f;
    private SimpleDateFormat formatter;
    private Date currentDate;
    private Dimension d;

    public void init() {
        formatter = new SimpleDateFormat("EEEE dd MMMM yyyy г. HH:mm:ss", Locale.getDefault());

        String s = getParameter("fontName");
        String fontName;
        if (s != null) {
            fontName = s;
        } else {
            fontName = "System";
        }

        s = getParameter("fontSize");
        try {
            // A missing parameter yields null, which parseInt rejects with NumberFormatException,
            // so both absent and malformed values fall back to the default.
            fontSize = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            fontSize = 10;
        }

        s = getParameter("fontColor");
        try {
            // Parsed as hexadecimal RGB, so "FF0000" gives 0xFF0000, which is red.
            digitColor = new Color(Integer.parseInt(s, 16));
        } catch (NumberFormatException e) {
            digitColor = Color.gray;
        }

        s = getParameter("bkColor");
        try {
            bkColor = new Color(Integer.parseInt(s, 16));
        } catch (NumberFormatException e) {
            bkColor = Color.white;
        }

        getGraphics();
        setBackground(bkColor);

        s = getParameter("shadowColor");
        try {
            shadowColor = new Color(Integer.parseInt(s, 16));
        } catch (NumberFormatException e) {
            shadowColor = Color.black;
        }

        f = new Font(fontName, Font.BOLD, fontSize);
    }

    public void start() {
        timer = new Thread(this);
        timer.start();
    }

    public void stop() {
        timer = null;
    }

    public void run() {
        Thread thisThread = Thread.currentThread();
        // After stop, the loop exits once the current sleep ends, after at most one more repaint.
        while (timer == thisThread) {
            try {
                Thread.currentThread();
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            repaint();
        }
    }

    public void paint(Graphics g) {
        g.setFont(f);
        d = getSize();
        currentDate = new Date();
        String dateString = formatter.format(currentDate);
        FontMetrics fm = g.getFontMetrics(f);
        // Center the text vertically and horizontally in the applet area
        int y = fm.getAscent()
                + (d.height - fm.getAscent() - fm.getDescent()) / 2;
        // For height 30, ascent 12 and descent 3, the baseline above is 12 + 15 / 2 = 19. x splits
        // the spare width the same way and goes negative when the text is wider than the applet.
        int x = (d.width - fm.stringWidth(dateString)) / 2;
        // Shadow is drawn first, offset down and to the right
        g.setColor(shadowColor);
        g.drawString(dateString, x + SHADOW_STEP,
                y + SHADOW_STEP);
        g.setColor(digitColor);
        g.drawString(dateString, x, y);
    }
}
