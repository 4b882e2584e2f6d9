/*
 * Loads tutorials from the raw db JSON resource on demand and caches them in the list of a
 * process-wide singleton.
 */
package app.tutorial2

import ange.apps.origami.aircraft.R
import android.content.Context
import android.text.TextUtils
import androidx.collection.ArrayMap
import app.prefs.LazyHolder
import org.json.JSONArray
import org.json.JSONObject

class TutorialRepository private constructor(context: Context) {

    private val resources = context.resources

    val tutorials: MutableList<Tutorial> = mutableListOf()
        get() {
            // Re-reads the resource whenever the list is empty, including when the JSON array
            // itself has no entries.
            if (field.isEmpty()){
                val json = resources.openRawResource(R.raw.db)
                    .bufferedReader().use { it.readText() }
                field.clear()
                field.addAll(parseTutorials(json))
            }
            return field
        }

    companion object : LazyHolder<TutorialRepository, Context>(::TutorialRepository)

    /**
     * Arguments are evaluated left to right, so readIntField strips "ider" and "size" before the
     * loop copies the remaining keys into names.
     */
    internal fun parseTutorials(json: String): List<Tutorial> = JSONArray(json).let { array ->
        (0 until array.length()).map { array.getJSONObject(it) }
            .map {tutorialJson ->
                Tutorial(
                    readIntField(tutorialJson, "ider"),
                    readIntField(tutorialJson, "size"),
                    ArrayMap<String, String>().apply {
                        for (key in tutorialJson.keys()) {
                            put(key, tutorialJson.getString(key))
                        }
                    }
                )
            }
    }

    /**
     * Removes the key and parses its string value; an absent key or empty string gives default
     * (-1), while non-numeric text throws NumberFormatException.
     */
    internal fun readIntField(json: JSONObject, key: String, default: Int = -1): Int {
        return (json.remove(key) as String?)?.let {
            if (!TextUtils.isEmpty(it)) Integer.parseInt(it) else null
        } ?: default
    }
}
