package com.example.rerngchin11

/**
 * One card of a list: the address of its image and its title.
 */
class item1(var image_resource: String, var title: String)
