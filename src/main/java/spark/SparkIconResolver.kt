package spark

import com.app.yuni.libim.spark.SparkIconKind
import com.app.yuni.message.R

/** Picks the conversation list's spark icon for each icon kind. */
object SparkIconResolver {

    @JvmStatic
    fun resolve(kind: SparkIconKind): Int = when (kind) {
        SparkIconKind.LIT -> R.drawable.message_ic_spark
        SparkIconKind.REKINDLE -> R.drawable.message_ic_spark_rekindle
        SparkIconKind.EXTINGUISH -> R.drawable.message_ic_spark_extinguish
    }
}
