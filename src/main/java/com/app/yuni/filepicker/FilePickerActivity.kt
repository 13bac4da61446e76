package com.app.yuni.filepicker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.filepicker.binding.MainBinding

/**
 * The file picker's host screen (activity_filepicker_main): [FilePickerFragment] in its container.
 * The fragment shares this screen's [FilePickerViewModel] and returns its result through it.
 */
class FilePickerActivity : AppCompatActivity() {

    lateinit var binding: MainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(binding.flContainer.id, FilePickerFragment()).commit()
        }
    }
}
