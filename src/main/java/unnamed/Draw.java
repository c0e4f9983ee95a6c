package unnamed;

/** The drawing helpers of TextBox2 under the name the game screens use for them. */
abstract class Draw extends TextBox2 {
}
