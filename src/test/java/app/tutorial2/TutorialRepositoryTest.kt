/*
 * Robolectric tests of TutorialRepository's reading and parsing of the tutorial data, and of
 * Tutorial's name fallback and image URLs.
 */
package app.tutorial2

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TutorialRepositoryTest {

    private val repository = TutorialRepository.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun readsTheRawDb() {
        // The bundled data is expected to list ids 1 to 3 with 3, 4 and 2 steps.
        val tutorials = repository.tutorials

        assertEquals(listOf(1, 2, 3), tutorials.map { it.ider })
        assertEquals(listOf(3, 4, 2), tutorials.map { it.size })
    }

    @Test
    fun parseTakesIderAndSizeOutAndKeepsTheRestAsNames() {
        // ider and size come out of each object as numbers and every other key stays as a
        // language-to-name entry; an empty size, or a missing key, becomes -1.
        val parsed = repository.parseTutorials("""[{"ider": "7", "size": "", "en": "Dart", "de": "Pfeil"}, {"en": ""}]""")

        assertEquals(7, parsed[0].ider)
        assertEquals(-1, parsed[0].size)
        assertEquals(mapOf("en" to "Dart", "de" to "Pfeil"), parsed[0].names.toMap())
        assertEquals(-1, parsed[1].ider)
        assertEquals(-1, parsed[1].size)
    }

    @Test
    fun tutorialGivesLocalizedNamesWithEnglishFallbackAndItsImageUrls() {
        val names = androidx.collection.ArrayMap<String, String>().apply {
            put("en", "Dart"); put("de", "Pfeil"); put("fr", "")
        }
        val tutorial = Tutorial(5, 2, names)

        // An empty name counts as missing: fr falls back to English just as it does, which has no
        // entry.
        assertEquals("Pfeil", tutorial.localizedName("de"))
        assertEquals("Dart", tutorial.localizedName("fr"))
        assertEquals("Dart", tutorial.localizedName("it"))
        // With no English entry to fall back on, the result is null.
        assertNull(Tutorial(5, 2, androidx.collection.ArrayMap()).localizedName("de"))
        // Image 0 is the cover; images 1 to size are the steps, all under steps/<ider>/ in the
        // app's assets.
        assertEquals("file:///android_asset/steps/5/0.png", tutorial.coverUrl)
        assertArrayEquals(
            arrayOf("file:///android_asset/steps/5/1.png", "file:///android_asset/steps/5/2.png"),
            tutorial.stepUrls
        )
    }
}
