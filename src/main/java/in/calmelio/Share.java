package in.calmelio;

import b.c.f.b_2;

/**
 * Declares nothing of its own; all behaviour comes from the superclass.
 */
public class Share extends b_2 {

}
