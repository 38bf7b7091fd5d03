package unnamed

internal object MapPutLambda2 : (MapHolder, Key) -> MapHolder {

	override fun invoke(holder: MapHolder, token: Key): MapHolder = holder.run {
		key
		// Throws ClassCastException when the pending value is not a String.
		val s = value as String
		// Saves the current container before push makes the new entry current.
		previous = current
		val l1: Entry = EntryFactory.createEntry()
		map.put(s, l1)
		push(ParseState.IN_OBJECT, l1)
	}

}
