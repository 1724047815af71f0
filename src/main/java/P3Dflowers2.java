/*
 * Draws one 3D frame of a grid of translucent random-coloured boxes, each overlaid with ten random
 * Bezier curves, and records the geometry to a PDF through beginRaw. Because setup calls noLoop,
 * draw runs once. It walks 45 columns of 40 cells, calling flowerPower per cell. flowerPower
 * undoes its own offsets, so only the grid steps accumulate.
 */
import processing.core.PApplet;

public class P3Dflowers2 extends PApplet {


boolean record;


public void settings() {
  size(702, 497, P3D);
}

public void setup() {
  noLoop();
  // flush every shape on its own, so that no vertex block outgrows the 16-bit indices beginRaw reads
  hint(DISABLE_OPTIMIZED_STROKE);
}

int X, Y, Z, i, j, k;
float alfalfa, indTranslation;

public void draw() 
{
  noStroke();
  beginRaw(PDF, "output10.pdf"); 


  float fov = PI/2.5f; 
  float cameraZ = height/2.0f / tan(PI * fov / 360.0f); 
  perspective(fov, (float)width/(float)height, cameraZ/10.0f, cameraZ*10.0f); 

  translate(-700,-1150,0); 
  rotateX(-PI/11);
  rotateY(PI/5);
 
  for (i=-15; i<30; i++) {
    // Computed before the inner loop sets j, so j is 0 for the first column and 38 afterwards;
    // integer division: i=-15, j=0 gives 123+27=150, clamped to 100.
    alfalfa = 123 - i*100/54 - j*100/54;
    if (alfalfa > 100)
      alfalfa = 100;
    for (j=-2; j<38; j++) {
      flowerPower();
      k = 0; 
      translate(0, 100);
    }
    // move back to the top of the column
    if (j == 38) {
      // 40 rows of 100 each.
      translate(0, -4000);
    }  
    translate(100, 0);
  }
  
  endRaw();
  record = false;
  println("done");
}
 
public void flowerPower() {
  translate(100*.425f, 100*.425f);
  // Alpha falls as i and j grow: i=-15, j=-2 gives 88.
  fill(random(255), random(255), random(255), 68 - (j+2-10) - (i+15-10) );
  box(100);
  translate(-100*.425f, -100*.425f);
  indTranslation = random(30 - i/3.5f - j/3.5f);
  translate(indTranslation, indTranslation);      
    // k is reset by the caller after each flower
    for (; k<10; k++) {
      fill(random(255), random(255), random(255), alfalfa);
      beginShape();
      vertex(20, 20, 20);
      bezierVertex(random(100-j/6), random(100-j/6), random(100-j/6), random(100-j/6), random(100-j/6), random(100-j/6), 100*.425f, 100*.425f, 100*.425f);
      bezierVertex(100*.425f, 100*.425f, 100*.425f, random(100-j/6), random(100-j/6), random(100-j/6), random(100-j/6), random(100-j/6), random(100-j/6));
      endShape();
    }
  // Restores the origin.
  translate(-indTranslation, -indTranslation);
}

  static public void main(String[] args) {
    PApplet.main(new String[] { "P3Dflowers2" });
  }
}
