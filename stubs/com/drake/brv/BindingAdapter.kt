// Stand-in for BRV (com.drake.brv, served by no registry here): a small working RecyclerView adapter
// with only the members the app calls. Item types are registered by model type (typePool for
// classes, interfacePool for interfaces) and map a model to its item layout id; that id is the view
// type, and the holder inflates it. models holds the rows (an ArrayList given to it is kept as is,
// not copied, so callers that change that list and notify the adapter see the change).
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Concrete model types: the function gives the item layout for a model and its position. */
    val typePool: MutableMap<KType, Any.(Int) -> Int> = LinkedHashMap()

    /** Interface model types, matched with instanceof after typePool. */
    val interfacePool: MutableMap<KType, Any.(Int) -> Int> = LinkedHashMap()

    /** Single-choice mode flag of the list (kept for callers that set it). */
    var singleMode: Boolean = false

    private var onBind: (BindingViewHolder.() -> Any?)? = null
    private var onPayload: (BindingViewHolder.(List<Any>) -> Any?)? = null
    private var itemClick: ((View, Int, Any?) -> Unit)? = null

    private var _data: MutableList<Any?>? = null

    /** The rows. Setting them replaces the list and redraws everything. */
    var models: List<Any?>?
        get() = _data
        set(value) {
            _data = when (value) {
                null -> null
                is ArrayList<*> -> @Suppress("UNCHECKED_CAST") (value as ArrayList<Any?>)
                else -> ArrayList(value)
            }
            notifyDataSetChanged()
        }

    /** Registers model type [M] with one item layout. */
    inline fun <reified M> addType(@LayoutRes layout: Int) {
        if (Modifier.isInterface(M::class.java.modifiers)) {
            interfacePool[typeOf<M>()] = { layout }
        } else {
            typePool[typeOf<M>()] = { layout }
        }
    }

    /** Runs on every full bind of a row; the receiver holds the row's model and view. */
    fun onBind(block: BindingViewHolder.() -> Any?) {
        onBind = block
    }

    /** Runs instead of [onBind] when a row is changed with a payload. */
    fun onPayload(block: BindingViewHolder.(List<Any>) -> Any?) {
        onPayload = block
    }

    /** Click on a whole row: the view, the row's model position and its model. */
    @Suppress("UNCHECKED_CAST")
    fun <M> itemClick(block: (View, Int, M) -> Unit) {
        itemClick = block as (View, Int, Any?) -> Unit
    }

    /** Appends rows at the end. */
    @JvmOverloads
    fun addModels(models: List<Any?>?, animation: Boolean = true) {
        if (models.isNullOrEmpty()) return
        val data = _data ?: ArrayList<Any?>().also { _data = it }
        val start = data.size
        data.addAll(models)
        if (start == 0 || !animation) notifyDataSetChanged() else notifyItemRangeInserted(start, models.size)
    }

    override fun getItemCount(): Int = _data?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = _data!![position] ?: throw IllegalStateException("null model at $position")
        val modelClass = model.javaClass
        typePool.entries.firstOrNull { javaClassOf(it.key) == modelClass }?.let { return it.value.invoke(model, position) }
        interfacePool.entries.firstOrNull { javaClassOf(it.key)?.isInstance(model) == true }
            ?.let { return it.value.invoke(model, position) }
        throw IllegalStateException("No item type for model ${modelClass.name}: addType<${modelClass.simpleName}>(layout)")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view)
        if (itemClick != null) {
            view.setOnClickListener { v ->
                val position = holder.modelPosition
                if (position != RecyclerView.NO_POSITION) itemClick?.invoke(v, position, holder.getModel<Any?>())
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.boundModel = _data?.getOrNull(position)
        onBind?.invoke(holder)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = onPayload
        if (payloads.isNotEmpty() && payload != null) {
            holder.boundModel = _data?.getOrNull(position)
            payload.invoke(holder, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    private fun javaClassOf(type: KType): Class<*>? = (type.classifier as? KClass<*>)?.java

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val context: Context = itemView.context

        val adapter: BindingAdapter get() = this@BindingAdapter

        /** The row's view binding, made once by [getBinding] (or set by the caller) and reused. */
        var viewBinding: ViewBinding? = null

        internal var boundModel: Any? = null

        /** Position of the row's model in [models]. */
        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = boundModel as M

        /** The row's binding of type [B], made through B's static bind(View) the first time. */
        inline fun <reified B : ViewBinding> getBinding(): B {
            val cached = viewBinding
            if (cached is B) return cached
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }
    }
}
