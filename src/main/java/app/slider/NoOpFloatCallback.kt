package app.slider

// Ignores value changes; the slider only displays the value
object NoOpFloatCallback : (Float) -> Unit
{
    // Ignores p1, so a drag never changes the shown value.
    override fun invoke(p1: Float)
    {
    }
}
