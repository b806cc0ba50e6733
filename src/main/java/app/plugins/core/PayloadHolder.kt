package app.plugins.core

import app.adapters.LinkedNode

import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.net.Network
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The keyboard channel's handler slot; also the player's loudness controller ([controller]) with
 * the [codecs] it was given, and the networks that are up ([networks]), as the network callback
 * reports them.
 */
class PayloadHolder() {
    /** As a description's builder: the class described; the values follow [head], [tertiary] is the last. */
    @JvmField
    var className: String? = null

    @JvmField
    val head = LinkedNode()

    @JvmField
    var tertiary: Any? = head

    constructor(className: String) : this() {
        this.className = className
    }

    /** A copy of [source]'s description: its class name and its values. */
    constructor(source: PayloadHolder) : this() {
        className = source.className
        for (node in generateSequence(source.head.next) { it.next }) {
            tertiary = LinkedNode().also { it.value = node.value; (tertiary as LinkedNode).next = it }
        }
    }

    /** "Name{value, value}" for a description, else the default. */
    override fun toString(): String {
        val name = className ?: return super.toString()
        val values = generateSequence(head.next) { it.next }.map { it.value.toString() }
        return values.joinToString(", ", "$name{", "}")
    }

    @JvmField
    var controller: Any? = null

    @JvmField
    val codecs: Any = HashSet<MediaCodec>()

    @JvmField
    val networks: MutableSet<Network> = CopyOnWriteArraySet()

    /** Forgets [codec], and takes it off the controller if it was there. */
    @Suppress("UNCHECKED_CAST")
    fun removeMediaCodec(codec: MediaCodec) {
        if ((codecs as HashSet<MediaCodec>).remove(codec)) {
            (controller as LoudnessCodecController?)?.removeMediaCodec(codec)
        }
    }

    companion object {
        @JvmStatic
        fun refreshNetworkState(holder: PayloadHolder, network: Network, available: Boolean) {
            if (available) holder.networks.add(network) else holder.networks.remove(network)
        }
    }
}
