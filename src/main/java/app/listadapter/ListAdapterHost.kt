/*
 * Takes a ListAdapter as constructor argument but stores no property.
 */
package app.listadapter

@Suppress("UNUSED_PARAMETER")
class ListAdapterHost(

    listAdapter: ListAdapter
)
