/*
 * Exercises the Clock as ClockViewer.create builds it from name=value arguments: where it paints
 * its text and shadow, how it repaints between start and stop, and which parameters it takes.
 * Painting goes to an off-screen image, and each check finds the bounding box of one exact colour.
 */
import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.PaintEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class ClockTest {
    // Paints the clock at its current size.
    private static BufferedImage paint(Clock clock) {
        BufferedImage img = new BufferedImage(clock.getWidth(), clock.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        clock.paint(img.getGraphics());
        return img;
    }

    // Returns the bounds of the image's pixels in the colour.
    private static Rectangle box(BufferedImage img, Color color) {
        // A negative size makes the first add reset the box to that point with zero size, so a
        // colour found in only one column or row leaves width or height 0 and fails below.
        Rectangle box = new Rectangle(-1, -1);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                // Exact matching skips blended edge pixels.
                if (img.getRGB(x, y) == color.getRGB()) {
                    box.add(x, y);
                }
            }
        }
        assertTrue("no pixels in " + color, box.width > 0);
        return box;
    }

    @Test
    public void drawsTheDateCentredWithItsShadowAndStaysCentredWhenResized() {
        Clock clock = ClockViewer.create(new String[] {"width=400", "height=100",
                "fontSize=16", "fontColor=ff0000", "shadowColor=0000ff"});
        BufferedImage img = paint(clock);
        Rectangle text = box(img, Color.red);
        Rectangle shadow = box(img, Color.blue);
        // The centre must lie within 4 pixels of half of 400.
        assertEquals(200, text.getCenterX(), 4);
        assertEquals(50, text.getCenterY(), 6);
        // The shadow's right and bottom edges sit exactly 2 pixels past the text's.
        assertEquals(text.getMaxX() + 2, shadow.getMaxX(), 0);
        assertEquals(text.getMaxY() + 2, shadow.getMaxY(), 0);
        clock.setSize(700, 100);
        // The text must follow the new width, not stay where it was first laid out.
        assertEquals(350, box(paint(clock), Color.red).getCenterX(), 4);
    }

    @Test
    public void repaintsEverySecondUntilStoppedAndAgainAfterARestart() throws Exception {
        Clock clock = ClockViewer.create(new String[0]);
        AtomicInteger updates = new AtomicInteger();
        // Counts only UPDATE paint events sent to this clock.
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() == PaintEvent.UPDATE && e.getSource() == clock) {
                updates.incrementAndGet();
            }
        }, AWTEvent.PAINT_EVENT_MASK);
        Frame frame = new Frame();
        frame.add(clock);
        frame.pack();
        clock.start();
        Thread.sleep(2500);
        assertTrue(updates.get() > 0);
        clock.stop();
        // The pause lets any already queued repaint land before the baseline is taken.
        Thread.sleep(1500);
        int stopped = updates.get();
        Thread.sleep(1500);
        assertEquals(stopped, updates.get());
        clock.start();
        Thread.sleep(2500);
        assertTrue(updates.get() > stopped);
        clock.stop();
    }

    @Test
    public void takesItsParametersAndFallsBackOnMalformedOnes() {
        Clock clock = ClockViewer.create(new String[] {"fontSize=40", "bkColor=00ff00",
                "fontColor=zz"});
        assertEquals(Color.green, clock.getBackground());
        // Both Clocks are expected to paint gray text, since the first one's fontColor is
        // malformed and the second sets none.
        Rectangle big = box(paint(clock), Color.gray);
        Rectangle small = box(paint(ClockViewer.create(new String[] {"fontSize=x"})),
                Color.gray);
        // The malformed fontSize must fall back to a size less than half of 40.
        assertTrue(big.height > 2 * small.height);
    }
}
