import static org.junit.Assert.*;

import com.lowagie.text.pdf.PdfReader;
import java.io.File;
import org.junit.Test;
import processing.core.PApplet;

public class P3Dflowers2Test {

  @Test
  public void drawRecordsTheFlowersIntoOnePagePdf() throws Exception {
    new File("output10.pdf").delete();
    P3Dflowers2 sketch = new P3Dflowers2();
    PApplet.runSketch(new String[] { "P3Dflowers2" }, sketch);
    // setup() takes frame 0, so frameCount reaches 2 only once draw() has returned
    for (int t = 0; t < 600 && sketch.frameCount < 2; t++) Thread.sleep(100);
    assertEquals("draw() finished", 2, sketch.frameCount);

    PdfReader pdf = new PdfReader("output10.pdf");
    assertEquals(1, pdf.getNumberOfPages());
    assertEquals(702, pdf.getPageSize(1).getWidth(), 0);
    assertEquals(497, pdf.getPageSize(1).getHeight(), 0);
    // each filled triangle ends in a line "f": the 1800 boxes make 21600 of them, their petals far more
    byte[] content = pdf.getPageContent(1);
    int fills = 0;
    for (int n = 1; n < content.length - 1; n++)
      if (content[n] == 'f' && content[n - 1] == '\n' && content[n + 1] == '\n') fills++;
    assertTrue(fills + " fills", fills > 100000);
  }
}
