package drawcache

import modifiers.DrawLambda

/** Builds a cached draw: [params] give the size and direction, [onDraw] sets the block that draws. */
class DrawCacheScope(@JvmField val params: DrawParams) {
    var drawBlock: DrawLambda? = null

    fun onDraw(block: DrawLambda): DrawLambda {
        drawBlock = block
        return block
    }
}
