package app.font

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.app.yuni.common.font.FontManager.FontFamily
import com.app.yuni.common.font.FontManager.FontStyle
import com.app.yuni.common.font.FontManager.FontWeight

/**
 * Loads the app's font resources (res/font) once and keeps them. A weight missing from the build
 * falls back to the family's other weights (regular, medium, bold), then to its semi-bold file, then
 * to a single file named after the family (kksj); null when the family has none.
 */
object FontCache {

    private val cache = HashMap<String, Typeface?>()

    @JvmStatic
    fun getTypeface(context: Context, family: FontFamily, weight: FontWeight, style: FontStyle): Typeface? {
        val candidates = listOf(weight) + FontWeight.entries.filter { it != weight }
        val key = "${family.name}/${weight.name}/${style.name}"
        synchronized(cache) {
            if (cache.containsKey(key)) return cache[key]
        }
        val appContext = context.applicationContext ?: context
        val typeface = candidates.firstNotNullOfOrNull { load(appContext, resourceName(family, it, style)) }
            ?: load(appContext, "${family.resourcePrefix}_600_semi_bold")
            ?: load(appContext, family.resourcePrefix)
        synchronized(cache) { cache[key] = typeface }
        return typeface
    }

    /** Sets the font of family, weight and style on textView; keeps its typeface when none loads. */
    @JvmStatic
    fun setFont(textView: TextView, family: FontFamily, weight: FontWeight, style: FontStyle) {
        getTypeface(textView.context, family, weight, style)?.let { textView.typeface = it }
    }

    private fun resourceName(family: FontFamily, weight: FontWeight, style: FontStyle): String {
        val weightName = if (family == FontFamily.D_DIN_PRO) weight.dinName else weight.sfName
        return "${family.resourcePrefix}_$weightName" + if (style == FontStyle.NORMAL) "" else "_italic"
    }

    private fun load(context: Context, name: String): Typeface? {
        val id = context.resources.getIdentifier(name, "font", context.packageName)
        if (id == 0) return null
        return try {
            ResourcesCompat.getFont(context, id)
        } catch (e: RuntimeException) {
            null
        }
    }
}
