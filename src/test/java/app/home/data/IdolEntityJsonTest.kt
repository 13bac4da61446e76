package app.home.data

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The idol entity as the server's JSON reaches it, through its field adapters. */
class IdolEntityJsonTest {

    private val gson = Gson()

    private fun read(json: String) = gson.fromJson(json, IdolEntity::class.java)

    @Test
    fun voiceAvatarReadsNonStringsAsText() {
        assertEquals("1.50", read("""{"voiceAvartUrl":1.50}""").voiceAvartUrl)
        assertEquals("", read("""{"voiceAvartUrl":{"u":[1]},"name":"n"}""").voiceAvartUrl)
        assertEquals("n", read("""{"voiceAvartUrl":{"u":[1]},"name":"n"}""").name)
    }

    @Test
    fun isFriendReadsLenientlyFromStringsAndNumbers() {
        assertTrue(read("""{"isFriend":" Yes "}""").isFriend)
        assertFalse(read("""{"isFriend":"off"}""").isFriend)
        assertFalse(read("""{"isFriend":0.5}""").isFriend)
        assertTrue(read("""{"isFriend":2}""").isFriend)
        assertTrue(read("""{"isFriend":true}""").isFriend)
    }
}
