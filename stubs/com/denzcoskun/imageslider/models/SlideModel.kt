// Stand-in for the image slider library's slide (the library is not served): one image address.
package com.denzcoskun.imageslider.models

class SlideModel(val imageUrl: String?)
