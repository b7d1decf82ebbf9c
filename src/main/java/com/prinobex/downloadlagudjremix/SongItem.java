package com.prinobex.downloadlagudjremix;

/**
 * Plain holder for one track's display data, all kept as strings.
 */
class SongItem {
    String duration;
    String streamUrl;
    String name;
    String likeCount;
    String playCount;
    String size;
    String imageUrl;
}
