package unnamed;

/**
 * Where an actor stands in the scene, in world units (128 to a tile); positional sounds are heard
 * from the local player's ({@link ClientRuntime#localPlayer}).
 */
public class Position {

    public int x;
    public int y;
}
