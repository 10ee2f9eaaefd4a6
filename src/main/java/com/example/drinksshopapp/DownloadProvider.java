/*
 * A FileProvider subclass that adds no behavior of its own; all of it comes from the androidx base
 * class.
 */
package com.example.drinksshopapp;

import androidx.core.content.FileProvider;

public class DownloadProvider extends FileProvider {

}
