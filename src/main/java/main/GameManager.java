package main;

/** The canvas under the name the farm screens use for it. */
public abstract class GameManager extends GameCanvas {
}
