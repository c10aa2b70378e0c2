package com.zalnerix.common.entities.api.obsalin

/**
 * Workout templates: the center's routine templates by objective (a plain JSON array).
 */
class WorkoutTemplates : ArrayList<TemplateHeader>()
