package com.quavifen.dianshangsjianghu.bean

/**
 * The bundled address tree (assets/address.json): provinces in data.list, each with its cities in
 * regiontwo, each city with its districts in regionthree. A level without children may come
 * without its list.
 */
data class AddressJsonBean(
    val data: Data
) {
    data class Data(
        val list: List<ListData>
    )

    /** A province. */
    data class ListData(
        val id: Int,
        val title: String,
        val pid: Int,
        val level: Int,
        val regiontwo: List<City>
    )

    /** A city; pid is its province's id. */
    data class City(
        val id: Int,
        val title: String,
        val pid: Int,
        val level: Int,
        val regionthree: List<District>
    )

    /** A district; pid is its city's id. */
    data class District(
        val id: Int,
        val title: String,
        val pid: Int,
        val level: Int
    )
}
